package app.util2

import android.app.Application

/** This many dp in whole pixels, rounded to the nearest pixel. */
fun Float.dpToPxRounded(): Int = AppUtils.dpToPxRounded(this)

/** This many dp as a whole pixel size (a margin or a space), rounded like [dpToPxRounded]. */
fun Float.dpToInt(): Int = AppUtils.dpToPxRounded(this)

/** [dp] dp in whole pixels, rounded to the nearest pixel. */
fun dpToPxRoundedInt(dp: Int): Int = AppUtils.dpToPxRoundedInt(dp)

/** This many dp in pixels at [context]'s density, unrounded. */
fun Float.dpToPx(context: Application): Float = AppUtils.dpToPixels(this, context)

/** This many dp in whole pixels, rounded to the nearest pixel (the Float form of [Int.dpToPxRoundedInt]). */
fun Float.dpToPxRoundedInt(): Int = AppUtils.dpToPxRounded(this)
