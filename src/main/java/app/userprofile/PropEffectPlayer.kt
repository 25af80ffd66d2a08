package app.userprofile

/**
 * Plays the animation of a prop (a mount) of the profile being shown: the media URL, its
 * animation type, whether the same URL may not replay back to back, and its render settings.
 */
interface PropEffectPlayer {
    fun play(animUrl: String?, animType: Int?, multipleClickCheck: Boolean, animConfig: String?)
}
