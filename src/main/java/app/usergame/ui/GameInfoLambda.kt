/*
 * Handles the delete and save actions for one user game entry, chosen by the integer key. Key 1
 * builds a confirmation dialog whose positive button is a new GameInfoLambda with key 0. The
 * delete request is therefore sent only after the user confirms. Any other key saves by copying
 * the entry with the fragment's edited fields. Both requests show the loading dialog before
 * calling the view model and pass a callback that routes the result back to the fragment.
 */
package app.usergame.ui

import android.app.Dialog
import android.view.View
import app.binding.AccountManageBinding
import app.callback.CallbackDispatcher
import app.dispatch.DeleteUserGameCallback
import chatroom.member.MemberActionHandler
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.vgo.R

internal class GameInfoLambda(
    private val key: Int,
    private val fragment: UserGameInfoFragment,
    private val info: UserGameInfo
) : (Any?) -> Unit {

    override fun invoke(key: Any?) {
        when (this.key) {
            // Receives the confirmation dialog and deletes by the entry's id; result code 17 is
            // handled through DeleteUserGameCallback.
            0 -> (key as Dialog).apply {
                fragment.showLoadingDialog()
                fragment.viewModel.deleteUserGame(
                    this@GameInfoLambda.info.id,
                    DeleteUserGameCallback(17, fragment)
                )
            }

            1 -> (key as View).apply {
                AccountManageBinding(
                    fragment.requireContext(), 12
                ).apply {
                    setTitleResource(R.string.delete_user_game_title)
                    setMessageResource(R.string.delete_user_game_description)
                    AccountManageBinding.setNegativeButtonDefault(this, R.string.cancel, MemberActionHandler(8), 0)
                    // The same info object is passed on, so the entry that gets deleted is the one
                    // this lambda was built with.
                    AccountManageBinding.setPositiveButtonDefault(this, R.string.delete, GameInfoLambda(0, fragment, this@GameInfoLambda.info), 0)
                    show()
                }
            }

            else -> (key as View).apply {
                fragment.apply {
                    // Text fields are trimmed before saving; screenshotUrl is sent as is, so it
                    // can be empty after the screenshot was cleared.
                    val updatedInfo = this@GameInfoLambda.info.copy(
                        inGameId = inGameId.trim(),
                        inGameUsername = inGameUsername.trim(),
                        inGameLevel = inGameLevel.trim(),
                        screenshotUrl = screenshotUrl
                    )
                    fragment.showLoadingDialog()
                    // Result code 19 routes the update outcome back through CallbackDispatcher to
                    // this fragment.
                    viewModel.updateUserGame(updatedInfo, CallbackDispatcher(19, this))
                }
            }
        }
    }
}
