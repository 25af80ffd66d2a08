package app.rennefen

import app.crashsession.NativeSessionData
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent

/** Prepares the native crash session [sessionId] started at [startedAtSeconds] (Crashlytics' prepareNativeSession). */
internal fun CrashlyticsNativeComponent.c(sessionId: String, startedAtSeconds: Long, data: NativeSessionData) {
    prepareNativeSession(sessionId, data.generator, startedAtSeconds, data.staticSessionData)
}

/** Records when [context] may next upload, with the time first as RoomActionCallback passes it. */
internal fun EventStore.recordNextCallTime(nextCallTime: Long, context: TransportContext) {
    recordNextCallTime(context, nextCallTime)
}
