package app.util2

/** This many dp in whole pixels, rounded to the nearest pixel. */
fun Float.dpToPxRounded(): Int = AppUtils.dpToPxRounded(this)

/** This many dp as a whole pixel size (a margin or a space), rounded like [dpToPxRounded]. */
fun Float.dpToInt(): Int = AppUtils.dpToPxRounded(this)

/** [dp] dp in whole pixels, rounded to the nearest pixel. */
fun dpToPxRoundedInt(dp: Int): Int = AppUtils.dpToPxRoundedInt(dp)
