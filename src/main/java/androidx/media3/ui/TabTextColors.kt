package androidx.media3.ui

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color

/**
 * The app's own helper (not media3's): the default text colours of the main tabs, selected first,
 * then the normal state.
 */
object TabTextColors {
    @JvmStatic
    fun tabTextColors(resources: Resources, theme: Resources.Theme?): ColorStateList? =
        ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(Color.parseColor("#2CB9B0"), Color.parseColor("#949494"))
        )
}
