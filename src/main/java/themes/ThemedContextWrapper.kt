package themes

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources

/** A context whose theme is [themeOverride] when one is set, else that of the wrapped context. */
class ThemedContextWrapper(base: Context) : ContextWrapper(base) {
    var themeOverride: Resources.Theme? = null

    override fun getTheme(): Resources.Theme = themeOverride ?: super.getTheme()
}
