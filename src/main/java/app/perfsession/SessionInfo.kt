package app.perfsession

/** The app's performance session: its id and when it started (elapsed realtime, ms). */
class SessionInfo(val sessionId: String, val startTimeMillis: Long)
