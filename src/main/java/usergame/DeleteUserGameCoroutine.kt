/*
 * Deletes one entry by id on the server. On success it flags the view model's data as changed and
 * starts a reload of its list; on failure it logs and shows the error and calls onError.
 */
package usergame

import com.telvilia.vgo.R
import app.dispatch.DeleteUserGameCallback
import app.net.error.ApiSuccess
import app.net.error.logFailure
import app.net.error.showFailure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.usergame.proto.DeleteUserGameInfoReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun deleteUserGame(
    id: Long,
    viewModel: UserGameViewModel,
    callback: DeleteUserGameCallback,
) {
    val request = BaseRequest(DeleteUserGameInfoReq(id = id))
    val result = b_2.o(Dispatchers.IO, "deleteUserGame") {
        AppPost.deleteUserGame(request)
    }
    if (result is ApiSuccess) {
        viewModel.dataChanged = true
        // This is launched, not awaited, so onSuccess can run while the list still holds the
        // deleted entry.
        viewModel.refreshUserGameInfo()
        AppUtils.postShortToastRes(R.string.general_success_toast)
        callback.onSuccess()
    } else {
        result.logFailure("UserGameViewModel", "deleteUserGame")
        result.showFailure()
        callback.onError(null)
    }
}
