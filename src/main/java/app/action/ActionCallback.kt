package app.action

/** Told when the room's gift SVGA animation starts playing and when it cannot be played. */
interface ActionCallback {
    fun onStart()

    fun onError()
}
