package app.util2

import kotlin.math.roundToInt

/** Helpers for pixel sizes worked out at run time. */
object DimensionUtils {
    /** [px] rounded to the nearest whole pixel. */
    fun round(px: Float): Int = px.roundToInt()
}
