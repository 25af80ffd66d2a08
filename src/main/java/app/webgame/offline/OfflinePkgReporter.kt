/*
 * Sends offline-package errors as the analytics event tech_webgame_offline_pkg. Identical reports
 * are limited to one per minute per key.
 */
package app.webgame.offline

import app.ui.dispatch3.AnalyticsEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * 离线包错误上报 tech_webgame_offline_pkg 事件
 */
object OfflinePkgReporter {
    private val lastReportTimes = ConcurrentHashMap<String, Long>()

    /**
     * A null message becomes "". Otherwise the text is trimmed and then cut to its first 180
     * characters.
     */
    fun truncateMessage(s: String?): String = (s?.trim() ?: "").take(180)

    fun reportEvent(type: String, code: Long?, name: String?, pStr0: String?, msg: String?) {
        // Example: type "unzip", null code and msg "io" give "unzip:0:io". A null code shares a
        // key with 0. Name and pStr0 are not part of the key.
        val dedupeKey = "$type:${code ?: 0L}:${msg ?: ""}"
        val now = System.currentTimeMillis()
        val last = lastReportTimes[dedupeKey]
        // Example: after a report at 10_000 ms, a report at 69_999 is dropped and one at 70_000 is
        // sent.
        if (last == null || now - last >= 60_000L) {
            lastReportTimes[dedupeKey] = now
            AnalyticsEvent("tech_webgame_offline_pkg", 7).apply {
                putString("type", type)
                putString("code", code?.toString() ?: "")
                putString("name", name ?: "")
                putString("msg", msg ?: "")
                putString("pStr0", pStr0 ?: "")
            }.report()
        }
    }
}
