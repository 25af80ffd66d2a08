package app.profile

import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import logging.ErrorLogger

class ProfileProgressLoader(private val viewModel: ProfileInfoViewModel) {
    suspend fun load() {
        val result = UserRepository.getInstance().getUserInfoProgress()
        // Only an ApiSuccess reaches the view model. postValue lets this finish off the main
        // thread, and on failure LiveData keeps its last value.
        if (result is ApiSuccess) {
            result.data.let { progressResult ->
                viewModel.userInfoProgress.postValue(progressResult)
            }
        } else {
            ErrorLogger.logFailure(
                error = result,
                throwable = result,
                message = "getUserInfoProgress  failed ",
                tag = "CompleteProfileInfoViewModel"
            )
        }
    }
}
