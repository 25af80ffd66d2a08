package app.ui.binding

/**
 * Holds a media player's component listener ([playerComponent], an
 * [androidx.media3.exoplayer.PlayerComponentListener] whose `player` is the player), for tasks that act on that player
 * (`SeatUpdateTask` kind 5 sets its device volume).
 */
class PlayerHolder(@JvmField val playerComponent: Any)
