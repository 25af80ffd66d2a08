/*
 * Fetches the user's profile-completion progress from UserRepository and publishes it through the
 * view model's userInfoProgress. Any non-success result is logged and nothing is posted. The
 * refresh extension runs the load in viewModelScope.
 */
package app.profile

import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import logging.ErrorLogger

class ProfileProgressLoader(private val viewModel: ProfileInfoViewModel) {
    suspend fun load() {
        val result = UserRepository.getUserInfoProgress()
        if (result is ApiSuccess<*>) {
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

/** Reloads the user's profile progress; the load stops when the view model is cleared. */
fun ProfileInfoViewModel.refresh() {
    // this@refresh passes the view model, not the coroutine scope, to the loader.
    viewModelScope.launch { ProfileProgressLoader(this@refresh).load() }
}
