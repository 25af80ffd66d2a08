package paca

import android.util.Log

/**
 * Joins custom audiences for app events (the Protected Audience API). The served Facebook SDK
 * (16.3.0) has no such client, so once initialized it stays disabled and processes nothing.
 */
object PacaProcessor {
    const val TAG = "PACustomAudienceClient"

    @JvmField
    var initialized = false

    @JvmField
    var enabled = false

    @JvmStatic
    fun initialize() {
        initialized = true
        enabled = false
    }

    fun process(applicationId: String, eventName: String?) {
        if (!enabled) return
        Log.d(TAG, "custom audience event $eventName of $applicationId")
    }
}
