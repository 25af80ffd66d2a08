package app.impl

import app.util2.AppPreferences

/**
 * The app's language setting as LocaleManager holds it: the language code saved under
 * "locale_language" ("" when none was chosen). [kind] is the marker MyApplication creates it with.
 */
class LocalLanguageCache(val kind: Int) {
    fun getLanguage(): String? = AppPreferences.instance!!.getString("locale_language")

    fun setLanguage(language: String) {
        AppPreferences.instance!!.putString("locale_language", language)
    }
}
