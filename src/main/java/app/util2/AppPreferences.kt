package app.util2

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store. MyApplication creates the single instance in onCreate; every value
 * lives in one SharedPreferences file, read directly through [prefs] or through the helpers here.
 */
class AppPreferences(context: Context) {

    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** A fresh editor; the caller applies or commits it. */
    val editor: SharedPreferences.Editor
        get() = prefs.edit()

    /** The stored string, or null when none is stored (its callers fall back on their own default). */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun getInt(key: String, def: Int = 0): Int = prefs.getInt(key, def)

    fun getLong(key: String, def: Long = 0L): Long = prefs.getLong(key, def)

    /** A copy of the stored set, so a caller may change it and store it back. */
    fun getStringSet(key: String): MutableSet<String>? = prefs.getStringSet(key, null)?.toMutableSet()

    fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun putInt(value: Int, key: String) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putLong(value: Long, key: String) {
        prefs.edit().putLong(key, value).apply()
    }

    fun putStringSet(key: String, value: Set<String>?) {
        prefs.edit().putStringSet(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        const val FILE_NAME = "app_preferences"

        @JvmField
        @Volatile
        var instance: AppPreferences? = null
    }
}
