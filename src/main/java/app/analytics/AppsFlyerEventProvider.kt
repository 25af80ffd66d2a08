/*
 * Forwards tracked events and the user id to the AppsFlyer SDK once registered with
 * AnalyticsManager; screen names and user properties are dropped.
 */
package app.analytics

import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import com.appsflyer.AppsFlyerLib
import com.telvilia.appbase.common.analytics.IAnalyticsProvider

/**
 * Sends events to AppsFlyer; the event's parameters become its event values.
 */
class AppsFlyerEventProvider : IAnalyticsProvider {

    // AppsFlyer keeps no user properties.
    override fun setUserProperty(key: String, value: String) {
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val params = event.bundle
        val values = HashMap<String, Any>()
        // logEvent takes a map rather than a Bundle, so each entry is copied and null values
        // skipped; for example, {a=1, b=null} becomes {a=1}.
        for (key in params.keySet()) {
            val value = params.get(key)
            if (value != null) {
                values[key] = value
            }
        }
        // The event's primary value is cast to String as the event name; a non-String primary
        // throws ClassCastException.
        AppsFlyerLib.getInstance().logEvent(AppUtils.appContext, event.primary as String, values)
    }

    // AppsFlyer tracks no screens.
    override fun setScreenName(name: String) {
    }

    override fun resetAnalyticsData() {
        // Clearing means setting a null customer user id, the same result as setUserId(null).
        AppsFlyerLib.getInstance().setCustomerUserId(null)
    }

    override fun setUserId(userId: Long?) {
        AppsFlyerLib.getInstance().setCustomerUserId(userId?.toString())
    }
}
