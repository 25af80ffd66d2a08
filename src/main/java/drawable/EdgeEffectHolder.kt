package drawable

/** A drawable edge whose shape follows an interpolation between its flat and its full form. */
interface EdgeEffectHolder {
    fun setInterpolation(interpolation: Float)
}
