package analytics

import app.ui.dispatch3.AnalyticsEvent

/**
 * Conversion events ("conv_..."): each is sent at most once per process run.
 */
object EventTracker {
    /** Ids of the conversion events already sent in this run. */
    @JvmField
    val sentEvents = HashSet<String>()

    /**
     * Sends event unless one with the same id was sent before; abTest marks the event as part of
     * an A/B test group ("ab_test" = "1").
     */
    @JvmStatic
    fun track(event: AnalyticsEvent, abTest: Boolean) {
        val id = event.primary as String
        synchronized(sentEvents) {
            if (!sentEvents.add(id)) return
        }
        if (abTest) event.putString("ab_test", "1")
        Analytics.logEvent(event)
    }
}
