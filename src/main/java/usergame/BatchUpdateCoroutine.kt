/*
 * Saves the order and fields of all given entries in one request, then starts a reload of the view
 * model's list. The first entry in the list is sent with the highest sort, which matches the view
 * model taking nextSort from the first loaded entry.
 */
package usergame

import com.telvilia.vgo.R
import app.net.error.ApiSuccess
import app.net.error.logFailure
import app.net.error.showFailure
import app.util2.AppUtils
import app.friend.sysmsg.DispatchingCallback
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.usergame.proto.BatchUpdateUserGameInfoReq
import com.telvilia.appbase.repository.usergame.proto.UpdateUserGameInfo
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun batchUpdateUserGame(
    userGameInfos: List<UserGameInfo>,
    viewModel: UserGameViewModel,
    callback: DispatchingCallback
) {
    val request = BaseRequest(
        BatchUpdateUserGameInfoReq(
            updateUserGameInfoList = userGameInfos.mapIndexed { index, entity ->
                UpdateUserGameInfo(
                    entity.id,
                    entity.inGameId,
                    entity.inGameLevel,
                    entity.inGameUsername,
                    entity.screenshotUrl,
                    userGameInfos.size - index
                )
            }
        )
    )
    val result = b_2.o(Dispatchers.IO, "batchUpdateUserGame") {
        AppPost.batchUpdateUserGame(request)
    }
    if (result is ApiSuccess<*>) {
        viewModel.refreshPending = false
        viewModel.dataChanged = true
        // The reload is launched, not awaited, so the toast and onSuccess come before the new list
        // is posted.
        viewModel.refreshUserGameInfo()
        AppUtils.postShortToastRes(R.string.general_success_toast)
        callback.onSuccess()
    } else {
        result.logFailure("UserGameViewModel", "batchUpdateUserGame")
        result.showFailure()
        callback.onError(null)
    }
}
