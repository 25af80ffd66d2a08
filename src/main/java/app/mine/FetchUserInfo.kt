/*
 * Loads the current user's info and posts it to the view model's LiveData. With no stored uid it
 * returns without requesting anything, and any non-success result only shows a short toast.
 */
package app.mine

import com.telvilia.vgo.R
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import app.util2.AppUtils

class FetchUserInfo(private val viewModel: MineViewModel) {
    suspend operator fun invoke() {
        val uid = LocalUserRepository.getCurrentUid() ?: return
        val result =
            UserRepository.getInstance().getUserInfo(
                uid = uid,
                listOf(1, 6),
            )

        when (result) {
            is ApiSuccess -> {
                // postValue hands the data to the main thread, so this works from any coroutine
                // dispatcher.
                viewModel.userInfoLiveData.postValue(result.data)
            }

            else -> {
                AppUtils.postShortToast(AppUtils.getAppContext().resources.getString(R.string.chat_message_failed_tip))
            }
        }
    }
}
