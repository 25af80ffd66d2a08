/*
 * Sends one entry's editable fields and its sort to the server and reports through a
 * FollowResultCallback. A success marks the view model changed and starts a reload. A rejected
 * sensitive word shows a message naming the word, and any other failure is logged and shown. Both
 * failure paths call onFailure.
 */
package usergame

import com.telvilia.vgo.R
import com.telvilia.net.request.entity.FollowResultCallback
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.logFailure
import app.net.error.showFailure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.usergame.proto.UpdateUserGameInfo
import com.telvilia.appbase.repository.usergame.proto.UpdateUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.UpdateUserGameInfoResult
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun updateUserGame(
    userGameInfo: UserGameInfo,
    viewModel: UserGameViewModel,
    callback: FollowResultCallback,
) {
    val request = BaseRequest(
        UpdateUserGameInfoReq(
            UpdateUserGameInfo(
                userGameInfo.id,
                userGameInfo.inGameId,
                userGameInfo.inGameLevel,
                userGameInfo.inGameUsername,
                userGameInfo.screenshotUrl,
                userGameInfo.sort
            )
        )
    )
    val result = b_2.o(Dispatchers.IO, "updateUserGame") {
        AppPost.updateUserGame(request)
    }
    if (result is ApiSuccess<*>) {
        viewModel.dataChanged = true
        viewModel.refreshUserGameInfo()
        AppUtils.postShortToastRes(R.string.general_success_toast)
        callback.onSuccess()
    } else if (result is Failure && result.code == 30093) {
        // the server rejected a sensitive word in the submitted fields
        val errorMessage = AppUtils.appContext.getString(
            R.string.sensitive_words_error_tips,
            (result.data as UpdateUserGameInfoResult?)?.sensitiveWord
        )
        AppUtils.postShortToast(errorMessage)
        // This path skips logFailure and showFailure, so only the custom toast is shown.
        callback.onFailure(null)
    } else {
        result.logFailure("UserGameViewModel", "updateUserGame")
        result.showFailure()
        callback.onFailure(null)
    }
}
