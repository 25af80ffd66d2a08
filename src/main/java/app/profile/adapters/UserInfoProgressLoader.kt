package app.profile.adapters

import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.user.proto.GetUserInfoProgressResult
import component.AppComponentProvider
import logging.ErrorLogger

/**
 * Loads the profile progress and posts it to errorData on the view model; failures are only
 * logged, so errorData keeps its previous value.
 */
class UserInfoProgressLoader(private val viewModel: EditUserProfileViewModel) {

    suspend fun load() {
        val result = AppComponentProvider.userRepository().getUserInfoProgress()
        if (result is ApiSuccess) {
            // The cast assumes getUserInfoProgress returns that type on success; any other type
            // throws ClassCastException here.
            val resultData = result.data as GetUserInfoProgressResult
            // postValue rather than setValue, so this is safe to call off the main thread.
            viewModel.errorData.postValue(resultData)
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
