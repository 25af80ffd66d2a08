/*
 * A no-argument callback whose behaviour is chosen by the kind fixed at construction. It cancels
 * the current multi-user game, shows the tips, or opens a wallet. Kind 0 reports the cancel click
 * and then starts CancelGameCoroutine in the game view model's own scope. Kind 2 and every other
 * unlisted kind run the same wallet logic.
 */
package belmenex

import app.picker.CheckInCallback
import androidx.lifecycle.viewModelScope
import app.security.ChatRoomAppHolder
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent
import game.multiuser.CancelGameCoroutine
import kotlinx.coroutines.launch

class BelmeNexCreateAction(
    val component: BelmeNexComponent,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val belmeNexComponent = component
                val model = belmeNexComponent.viewModel()
                val callback = CheckInCallback(23, belmeNexComponent)
                val gameViewModel = model.getMultiUserGameViewModel()
                MultipleUserGameViewModel.reportButtonClick(gameViewModel, "mu_game_cancel")
                // Launched in viewModelScope, so the cancel work is cancelled together with that
                // view model, not with the screen that triggered it.
                gameViewModel.viewModelScope.launch { CancelGameCoroutine(gameViewModel, callback).run() }
            }
            1 -> {
                component.setTipsVisible(true)
            }
            2 -> {
                val belmeNexComponent = component
                // The live data value may be null. A null game or a null createInfo makes the
                // comparison false, so the openWallet(0, activity) branch is taken.
                val value = belmeNexComponent.viewModel().liveData.value as MultipleUserGameInfo?
                val activity = belmeNexComponent.activity
                // currency type 0 has its own recharge entry
                if (value?.createInfo?.currencyType == 0) {
                    ChatRoomAppHolder.chatRoomAppInterface.openWalletDefault(activity)
                } else {
                    ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, activity)
                }
            }
            else -> {
                // Any kind other than 0, 1 and 2 lands here and behaves exactly like kind 2.
                // GameErrorCallback builds this action with kind 3.
                val belmeNexComponent = component
                val value = belmeNexComponent.viewModel().liveData.value as MultipleUserGameInfo?
                val activity = belmeNexComponent.activity
                if (value?.createInfo?.currencyType == 0) {
                    ChatRoomAppHolder.chatRoomAppInterface.openWalletDefault(activity)
                } else {
                    ChatRoomAppHolder.chatRoomAppInterface.openWallet(0, activity)
                }
            }
        }
    }
}
