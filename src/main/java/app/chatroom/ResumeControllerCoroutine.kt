/*
 * Suspends on the controller's checkRoomLeftTimeout and returns its result.
 */
package app.chatroom

class ResumeControllerCoroutine(private val controller: EnterRoomControllerImpl) {
    suspend operator fun invoke() = controller.checkRoomLeftTimeout()
}
