/*
 * Applies the language saved in AppPreferences under "locale_language" to contexts. If
 * localeHolder is null or no language is saved, wrapContext returns its input unchanged. Otherwise
 * it sets the default Locale, updates the resources' configuration and wraps the result in
 * LocaleContextWrapper.
 */
package app.util2

import android.app.Application
import android.content.Context
import android.os.Build
import kotlin.jvm.internal.Ref
import java.util.Locale

object LocaleManager {

  /**
   * Values come from getLocaleForLanguage, so "en" maps to Locale.US.
   */
  val localeMap = hashMapOf(
    "en" to getLocaleForLanguage("en"),
    "in" to getLocaleForLanguage("in"),
    "ar" to getLocaleForLanguage("ar"),
    "tr" to getLocaleForLanguage("tr"),
  )

  var localeHolder: Any? = null

  fun wrapContext(context: Context): Context? {

    // When localeHolder is null, the input context is returned before preferences are read at all.
    val language = if (localeHolder != null) AppPreferences.instance!!.getString("locale_language") else {
      return context
    }
    if (language == null) return context
    val newContextRef = Ref.ObjectRef<Context>().apply {
      element = context
    }
    val newLocale = getLocaleForLanguage(language)
    Locale.setDefault(newLocale)
    // For a context that is not an Application, this also updates the application context's
    // resources, so both share the new locale.
    if (newContextRef.element !is Application) {
      newContextRef.element = updateLocale(
        newContextRef.element!!.applicationContext!!, newLocale
      )
    }
    newContextRef.element = updateLocale(context, newLocale)

    return LocaleContextWrapper(newContextRef,
      context.resources.configuration)
  }

  /**
   * Any code not listed, including "en", falls back to Locale.US.
   */
  private fun getLocaleForLanguage(language: String) = when (language) {
    "in" -> Locale("in", "ID")
    "ar" -> Locale("ar", "SA")
    "tr" -> Locale("tr", "TR")
    else -> Locale.US
  }

  private fun updateLocale(
    context: Context, newLocale: Locale
  ): Context {
    val resources = context.resources
    val configuration = resources.configuration
    val dm = resources.displayMetrics
    val newConfiguration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      configuration.setLocale(newLocale)
      context.createConfigurationContext(configuration)
    } else {
      configuration.locale = newLocale
      context
    }
    resources.updateConfiguration(configuration, dm)
    return newConfiguration
  }
}
