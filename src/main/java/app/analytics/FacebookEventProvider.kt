/*
 * Sends events to Facebook's app-events logger and keeps its stored user id in step with the
 * app's; screen names and user properties are ignored.
 */
package app.analytics

import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import com.facebook.appevents.AppEventsLogger
import com.telvilia.appbase.common.analytics.IAnalyticsProvider

/**
 * Sends events to Facebook app events.
 */
class FacebookEventProvider : IAnalyticsProvider {
    /**
     * The logger is created on the first trackEvent, with the application context, not when the
     * provider is built.
     */
    private val logger: AppEventsLogger by lazy { AppEventsLogger.newLogger(AppUtils.appContext) }

    // Facebook app events keep no user properties.
    override fun setUserProperty(key: String, value: String) {
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // Unlike the AppsFlyer path, the Bundle is passed through unchanged; the primary value is
        // cast to String as the event name.
        logger.logEvent(event.primary as String, event.bundle)
    }

    // Facebook app events track no screens.
    override fun setScreenName(name: String) {
    }

    override fun resetAnalyticsData() {
        AppEventsLogger.clearUserID()
        AppEventsLogger.clearUserData()
    }

    override fun setUserId(userId: Long?) {
        // A null id clears the stored user id instead of setting it.
        if (userId == null) {
            AppEventsLogger.clearUserID()
        } else {
            AppEventsLogger.setUserID(userId.toString())
        }
    }
}
