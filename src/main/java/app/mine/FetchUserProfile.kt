/*
 * Requests the user profile and posts it to the view model's LiveData on success; any other result
 * is only logged, so the LiveData keeps whatever it held before.
 */
package app.mine

import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.user.actions.UserRepository

class FetchUserProfile(private val viewModel: MineViewModel) {
    suspend operator fun invoke() {
        when (val result = UserRepository.getInstance().getUserProfile()) {
            is ApiSuccess -> {
                viewModel.userProfileLiveData.postValue(result.data)
            }

            else -> {
                ErrorLogger.logFailure(result, result, "getUserProfile error : ", "MineViewModel")
            }
        }
    }
}
