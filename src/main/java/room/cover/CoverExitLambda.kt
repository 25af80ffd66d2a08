/*
 * Type 0 disables the activity's back-press callback and then dispatches a back press, so the
 * press goes past that callback; any other type opens the wallet.
 */
package room.cover

import app.security.ChatRoomAppHolder
import com.telvilia.selmeria.module.setting.cover.ChangeRoomCoverActivity

class CoverExitLambda(
    private val activity: ChangeRoomCoverActivity,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                activity.backPressedCallback.isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, activity)
        }
    }
}
