package app.mine

import com.telvilia.appbase.repository.user.proto.GetUserInfoProgressResult
import app.event.Event
import logging.ErrorLogger
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.user.actions.UserRepository

suspend fun _GetUserInfoProgressSuspend__(viewModel: MineViewModel) {
    val result: ApiResult<GetUserInfoProgressResult> = UserRepository.getUserInfoProgress()
    if (result is ApiSuccess) {
        result.data.apply {
            // Fires only for new users whose profile is below 80 percent; exactly 80 or above
            // never prompts.
            if (userInfoProgress < 80 && newUser) {
                viewModel.profileCompletionEvent.postValue(Event(Unit))
            }
        }
    } else {
        ErrorLogger.logFailure(result, result, "getUserInfoProgress failed ", "MineViewModel")
    }
}
