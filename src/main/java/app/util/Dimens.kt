package app.util

import android.content.Context
import app.util2.AppUtils

/**
 * Dimension conversions for views.
 */
object Dimens {
    /**
     * dp to whole pixels for the app's screen density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = AppUtils.dpToPxRoundedInt(dp)

    /**
     * A dimension resource as a pixel size, as Resources.getDimensionPixelSize gives it.
     */
    @JvmStatic
    fun getPixelSize(resId: Int, context: Context): Int = context.resources.getDimensionPixelSize(resId)
}
