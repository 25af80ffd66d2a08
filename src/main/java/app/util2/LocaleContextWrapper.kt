/*
 * Wraps the context held by the reference in a context themed with the app's no-action-bar style.
 * Any override configuration applied to it later is made to match the configuration captured at
 * construction.
 */
package app.util2

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.view.ContextThemeWrapper
import com.telvilia.vgo.R
import kotlin.jvm.internal.Ref

class LocaleContextWrapper(
  applicationRef: Ref.ObjectRef<Context>, private val overrideConfig: Configuration
) : ContextThemeWrapper(applicationRef.element, R.style.AppTheme_NoActionBar) {

  // Keeps the configuration captured when the context was wrapped.
  override fun applyOverrideConfiguration(configuration: Configuration) {
    configuration.setTo(overrideConfig)
    super.applyOverrideConfiguration(configuration)
  }
}
