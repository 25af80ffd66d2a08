package app.sdk.integrity

import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONException
import org.json.JSONObject

/**
 * Deprecated events and parameters, dropped before logging: [load] reads them from the app settings'
 * restrictive data setting (an event marked "is_deprecated_event", the parameters listed under
 * "deprecated_param"); on ([enabled]) while there is any.
 */
object FilteredEventsManager {
    @Volatile
    var enabled = false
    val filteredEvents = HashSet<String>()
    val filteredParams = HashMap<String, HashSet<String>>()

    fun load() {
        val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
        val raw = settings.restrictiveDataSetting
        if (raw.isNullOrEmpty()) return
        try {
            val json = JSONObject(raw)
            filteredEvents.clear()
            filteredParams.clear()
            val keys = json.keys()
            while (keys.hasNext()) {
                val event = keys.next()
                val entry = json.optJSONObject(event) ?: continue
                if (entry.optBoolean("is_deprecated_event")) filteredEvents.add(event)
                val params = entry.optJSONArray("deprecated_param") ?: continue
                val set = HashSet<String>()
                for (i in 0 until params.length()) set.add(params.optString(i))
                filteredParams[event] = set
            }
        } catch (e: JSONException) {
            // unreadable settings leave the lists empty
        }
    }
}
