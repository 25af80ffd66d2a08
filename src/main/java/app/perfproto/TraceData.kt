package app.perfproto

/** A timed trace: its [name], start (µs since epoch) and duration (µs). */
class TraceData(val name: String, val startTimeUs: Long, val durationUs: Long)
