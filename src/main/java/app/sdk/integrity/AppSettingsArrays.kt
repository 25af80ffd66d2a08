package app.sdk.integrity

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The app-event integrity lists of the SDK's fetched app settings. The SDK keeps the settings'
 * JSON in its preferences; a list is read from there (directly or under "app_events_config"),
 * and is null when the settings carry none.
 */
private fun cachedSettingsArray(field: String): JSONArray? {
    val json = FacebookSdk.getApplicationContext()
        .getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", Context.MODE_PRIVATE)
        .getString("com.facebook.internal.APP_SETTINGS.${FacebookSdk.getApplicationId()}", null) ?: return null
    return try {
        val settings = JSONObject(json)
        settings.optJSONArray(field) ?: settings.optJSONObject("app_events_config")?.optJSONArray(field)
    } catch (e: JSONException) {
        null
    }
}

/** Event names that are not logged. */
val FetchedAppSettings.blocklistEvents: JSONArray?
    get() = cachedSettingsArray("blocklist_events")

/** Redactions: entries of a replacement "key" and the event names ("value") it replaces. */
val FetchedAppSettings.redactedEvents: JSONArray?
    get() = cachedSettingsArray("redacted_events")

/** Sensitive parameters: entries of an event name "key" and the parameter names ("value") dropped from it. */
val FetchedAppSettings.sensitiveParams: JSONArray?
    get() = cachedSettingsArray("sensitive_params")

/** The schema that event parameters must follow. */
val FetchedAppSettings.schemaRestrictions: JSONArray?
    get() = cachedSettingsArray("schema_restrictions")
