package app.sdk.integrity

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager

/**
 * Parameters dropped from events before logging: [load] reads them from the app settings, event
 * name to parameter names; on ([enabled]) once there is any.
 */
object SensitiveParamsFilter {
    @Volatile
    var enabled = false
    val sensitiveParams = HashMap<String, HashSet<String>>()

    fun load() {
        val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
        val entries = settings.sensitiveParams ?: return
        sensitiveParams.clear()
        for (i in 0 until entries.length()) {
            val entry = entries.optJSONObject(i) ?: continue
            val event = entry.optString("key")
            val params = entry.optJSONArray("value") ?: continue
            val set = HashSet<String>()
            for (j in 0 until params.length()) set.add(params.optString(j))
            sensitiveParams[event] = set
        }
    }
}
