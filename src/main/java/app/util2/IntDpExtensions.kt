package app.util2

/**
 * Receiver form of [dpToPxRoundedInt] (`20.dpToPxRoundedInt()`); kept in its own file because the
 * plain function of the same name compiles to the same JVM signature.
 */
fun Int.dpToPxRoundedInt(): Int = AppUtils.dpToPxRoundedInt(this)
