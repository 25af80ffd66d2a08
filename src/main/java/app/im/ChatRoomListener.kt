package app.im

/**
 * Work the IM login manager posts, picked by kind. Kind 0 runs a while after the user signed in
 * and checks again that the IM is logged in as that user, logging in when it is not.
 */
class ChatRoomListener(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> IMHolder.connectState.checkAndLoginIm()
        }
    }
}
