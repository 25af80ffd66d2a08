package app.launch

import android.app.Activity
import app.log.LogUtil

/**
 * Measures a cold start: startTime is set by the application, and the first main screen shown
 * after it logs the time taken. Later main screens log nothing.
 */
class LaunchTracker {
    var startTime: Long = 0L
    var reported = false

    fun onMainLaunched(activity: Activity) {
        if (reported) return
        reported = true
        val cost = System.currentTimeMillis() - startTime
        LogUtil.info("LaunchTracker", "main launched: ${activity.javaClass.simpleName}, cost: $cost ms")
    }
}
