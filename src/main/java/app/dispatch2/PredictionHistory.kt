package app.dispatch2

import android.content.Context
import com.facebook.FacebookSdk
import org.json.JSONObject

/** Remembers the event predicted for each clicked view's path id, kept in shared preferences. */
object PredictionHistory {
    private const val PREFS_NAME = "com.facebook.internal.SUGGESTED_EVENTS_HISTORY"
    private const val HISTORY_KEY = "SUGGESTED_EVENTS_HISTORY"

    private fun prefs() = FacebookSdk.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private fun history(): JSONObject =
        try {
            JSONObject(prefs().getString(HISTORY_KEY, null) ?: "{}")
        } catch (e: Exception) {
            JSONObject()
        }

    /** Stores [prediction] for [pathId], replacing an earlier one. */
    @JvmStatic
    @Synchronized
    fun addPrediction(pathId: String, prediction: String) {
        val json = history()
        json.put(pathId, prediction)
        prefs().edit().putString(HISTORY_KEY, json.toString()).apply()
    }

    /** The event predicted before for [pathId], or null when none is stored. */
    @JvmStatic
    @Synchronized
    fun queryEvent(pathId: String): String? {
        val json = history()
        return if (json.has(pathId)) json.optString(pathId) else null
    }
}
