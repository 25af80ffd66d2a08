package app.action

/**
 * The room's gift SVGA player's listener (kept in the player holder's `e`): told when an animation
 * starts, when it cannot be played, and when it finishes. A play that cannot be played ends like a
 * finished one, so the next queued gift still plays.
 */
fun interface ActionCallback {
    fun onStart() {}

    fun onError() = onFinished()

    fun onFinished()
}
