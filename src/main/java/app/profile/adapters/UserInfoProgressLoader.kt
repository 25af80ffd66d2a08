package app.profile.adapters

import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.user.proto.GetUserInfoProgressResult
import app.user.actions.UserRepository
import logging.ErrorLogger

/**
 * Loads the profile progress and posts it to _errorLiveData on the view model; failures are only
 * logged, so _errorLiveData keeps its previous value.
 */
class UserInfoProgressLoader(private val viewModel: EditUserProfileViewModel) {

    suspend fun load() {
        val result = UserRepository.getUserInfoProgress()
        if (result is ApiSuccess) {
            // The cast assumes getUserInfoProgress returns that type on success; any other type
            // throws ClassCastException here.
            val resultData = result.data as GetUserInfoProgressResult
            // postValue rather than setValue, so this is safe to call off the main thread.
            viewModel._errorLiveData.postValue(resultData)
        } else {
            ErrorLogger.logFailure(
                result,
                result,
                "getUserInfoProgress failed ",
                "EditUserProfilerViewModel"
            )
        }
    }
}
