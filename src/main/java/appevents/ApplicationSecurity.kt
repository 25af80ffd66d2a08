package appevents

import android.content.Context
import app.util2.AppUtils
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The user data handed to the ads SDK (email, phone, gender, ...), kept only as SHA-256 hashes, at
 * most five per key, in the app's own preferences.
 */
object ApplicationSecurity {
    private const val PREFS_NAME = "app_security_user_data"
    private const val KEY_USER_DATA = "hashed_user_data"

    /** Set once [store] holds what was saved before. */
    val enabledFlag = AtomicBoolean(false)

    /** The hashed values per key, comma separated. */
    val store: MutableMap<String?, String?> = HashMap()

    /** Loads the saved hashes into [store]; runs once. */
    @Synchronized
    fun initialize() {
        if (enabledFlag.get()) return
        val saved = AppUtils.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_USER_DATA, null)
        if (!saved.isNullOrEmpty()) {
            val json = JSONObject(saved)
            for (key in json.keys()) {
                store[key] = json.getString(key)
            }
        }
        enabledFlag.set(true)
    }

    /** Saves [userData], the hashes of [store] as a JSON object. */
    fun save(userData: String) {
        AppUtils.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_USER_DATA, userData).apply()
    }

    /**
     * The form a value is hashed in, so that equal data gives equal hashes: lower case, phone
     * numbers ("ph") as digits only, gender ("ge") as its first letter.
     */
    fun encodeValue(key: String, value: String): String {
        val lower = value.trim().lowercase(Locale.US)
        return when (key) {
            "ph" -> lower.filter { it.isDigit() }
            "ge" -> lower.take(1)
            else -> lower
        }
    }
}
