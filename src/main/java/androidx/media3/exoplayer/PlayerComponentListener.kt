package androidx.media3.exoplayer

/**
 * The app's player component listener: renderer events it is handed are reported to the player
 * [player] (its analytics collector).
 */
class PlayerComponentListener(@JvmField val player: ExoPlayer)
