/*
 * Passes events to AnalyticsBridge only in sampled processes, and only when the event name
 * contains "gps".
 */
package app.analytics.gps

import android.content.Context
import android.os.Bundle
import app.security.AnalyticsBridge
import kotlin.random.Random

class GpsEventTracker(context: Context) {
    private val logger = AnalyticsBridge(context)

    fun logEvent(eventName: String, params: Bundle) {
        // sampled is drawn once, so an unsampled process drops every event until it restarts.
        if (!sampled) return
        if (!eventName.contains("gps")) return
        logger.logEvent(eventName, params)
    }

    companion object {
        /** 1/10000 */
        const val SAMPLING_PERCENT = 0.0001

        // Decided once per process
        val sampled: Boolean = Random.nextDouble() <= SAMPLING_PERCENT
    }

}
