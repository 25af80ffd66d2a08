package analytics

import android.os.Bundle
import app.analytics.AnalyticsManager
import app.ui.dispatch3.AnalyticsEvent

/**
 * The app's analytics entry point: builds events and hands them to every provider that
 * AnalyticsManager holds.
 */
object Analytics {

    @JvmStatic
    fun logEvent(event: AnalyticsEvent) {
        AnalyticsManager.trackEvent(event)
    }

    @JvmStatic
    fun logEvent(eventName: String) {
        logEvent(AnalyticsEvent(eventName, 7))
    }

    /**
     * An event with a single string parameter.
     */
    @JvmStatic
    fun logEvent(eventName: String, key: String, value: String?) {
        val event = AnalyticsEvent(eventName, 7)
        event.putString(key, value)
        logEvent(event)
    }

    @JvmStatic
    fun logEvent(eventName: String, params: Bundle) {
        val event = AnalyticsEvent(eventName, 7)
        event.putAll(params)
        logEvent(event)
    }

    /**
     * Builds the event's parameters in block, then sends it.
     */
    @JvmStatic
    fun logEvent(eventName: String, block: AnalyticsEvent.() -> Unit) {
        val event = AnalyticsEvent(eventName, 7)
        event.block()
        logEvent(event)
    }

    /**
     * The standard "login" event with the sign-in method as its "method" parameter.
     */
    @JvmStatic
    fun logLogin(method: String) {
        logEvent("login", "method", method)
    }

    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        AnalyticsManager.setUserProperty(key, value)
    }

    /**
     * A null uid clears the user on every provider (sign-out).
     */
    @JvmStatic
    fun setUserId(uid: Long?) {
        AnalyticsManager.setUserId(uid)
    }
}
