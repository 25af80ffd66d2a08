/*
 * Forwards events, user properties, screen names and the user id to Firebase Analytics, each call
 * going to the instance the holder returns.
 */
package app.analytics

import android.os.Bundle
import app.ui.dispatch3.AnalyticsEvent
import app.analytics2.FirebaseAnalyticsHolder
import com.google.firebase.analytics.FirebaseAnalytics
import com.telvilia.appbase.common.analytics.IAnalyticsProvider

/**
 * Sends events and user data to Firebase Analytics.
 */
class FirebaseEventProvider : IAnalyticsProvider {
    /**
     * This is read through the holder on every access, not cached, so each call uses whatever
     * instance the holder returns at that moment.
     */
    private val analytics: FirebaseAnalytics
        get() = FirebaseAnalyticsHolder.getAnalytics()

    override fun setUserProperty(key: String, value: String) {
        analytics.setUserProperty(key, value)
    }

    override fun trackEvent(event: AnalyticsEvent) {
        analytics.logEvent(event.primary as String, event.bundle)
    }

    /**
     * A screen is recorded as a standard screen_view event, with the name in the screen_name
     * parameter.
     */
    override fun setScreenName(name: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, name)
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }

    override fun resetAnalyticsData() {
        analytics.resetAnalyticsData()
    }

    override fun setUserId(userId: Long?) {
        // A null id passes through as null, clearing the Firebase user id.
        analytics.setUserId(userId?.toString())
    }
}
