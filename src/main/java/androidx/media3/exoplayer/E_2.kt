package androidx.media3.exoplayer

/**
 * The app's player component listener: renderer events it is handed are reported to the player
 * [a] (its analytics collector).
 */
class E_2(@JvmField val a: ExoPlayer)
