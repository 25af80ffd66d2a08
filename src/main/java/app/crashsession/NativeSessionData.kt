package app.crashsession

import com.google.firebase.crashlytics.internal.model.StaticSessionData

/** What a native crash session is prepared with besides its id and start time. */
class NativeSessionData(val generator: String, val staticSessionData: StaticSessionData)
