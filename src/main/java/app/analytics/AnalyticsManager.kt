package app.analytics

import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.appbase.common.analytics.IAnalyticsProvider
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the analytics providers the application registers at start-up and fans each call out to
 * all of them.
 */
object AnalyticsManager {
    val providers = CopyOnWriteArrayList<IAnalyticsProvider>()

    fun trackEvent(event: AnalyticsEvent) {
        providers.forEach { it.trackEvent(event) }
    }

    fun setUserProperty(key: String, value: String) {
        providers.forEach { it.setUserProperty(key, value) }
    }

    fun setUserId(userId: Long?) {
        providers.forEach { it.setUserId(userId) }
    }
}
