package app.security

import appevents.FlushReason
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import eventstore.EventCollection

/**
 * The app's side of the Facebook app-event queue: the events waiting to be persisted, the pending
 * timed flush, and the flush itself (the SDK's logger sends what it holds).
 */
object AppEventsManager {
    /** The scheduled timer flush; cleared when it runs. */
    @JvmStatic
    var scheduledTask: Any? = null

    /** Events logged since the last persist. */
    @JvmStatic
    var pendingEvents = EventCollection()

    /** Sends the logged events now; [reason] says why. */
    @JvmStatic
    fun flush(@Suppress("UNUSED_PARAMETER") reason: FlushReason) {
        AppEventsLogger.newLogger(FacebookSdk.getApplicationContext()).flush()
    }
}
