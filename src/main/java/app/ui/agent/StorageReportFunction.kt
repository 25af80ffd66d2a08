/*
 * Logs a daily app-storage analytics event from four arguments: a String that is cast but unused,
 * and three Longs stored under price, quantity and time.
 */
package app.ui.agent

import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import kotlin.Unit
import kotlin.jvm.functions.Function4

class StorageReportFunction : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(str: Any?, l: Any?, l2: Any?, l3: Any?): Any? {
        str as String
        val lh = l as Long
        val lh2 = l2 as Long
        val lh3 = l3 as Long
        val i = AnalyticsEvent("app_storage_daily_report", 7)
        // The first Long is divided by 1024 with integer division, e.g. 5000 becomes 4.
        i.putLong(lh/1024, "price")
        i.putLong(lh3, "time")
        i.putLong(lh2, "quantity")
        Analytics.logEvent(i)
        return Unit
    }
}
