package app.security

import com.facebook.appevents.AppEvent
import com.facebook.internal.AttributionIdentifiers

/**
 * The app events gathered for one app id / access token pair until they are sent, with the
 * device's [attributionIdentifiers] and [anonymousAppDeviceGUID] they are sent with. At most
 * [MAX_ACCUMULATED_LOG_EVENTS] events are kept; further ones are counted as skipped.
 */
class SessionEventsState(
    val attributionIdentifiers: AttributionIdentifiers,
    val anonymousAppDeviceGUID: String
) {
    private val accumulatedEvents = ArrayList<AppEvent>()
    private var numSkippedEventsDueToFullBuffer = 0

    @Synchronized
    fun addEvent(event: AppEvent) {
        if (accumulatedEvents.size >= MAX_ACCUMULATED_LOG_EVENTS) {
            numSkippedEventsDueToFullBuffer++
        } else {
            accumulatedEvents.add(event)
        }
    }

    /** How many events are waiting to be sent. */
    @Synchronized
    fun getEventCount(): Int = accumulatedEvents.size

    companion object {
        const val MAX_ACCUMULATED_LOG_EVENTS = 1000
    }
}
