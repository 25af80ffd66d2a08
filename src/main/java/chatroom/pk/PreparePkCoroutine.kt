/*
 * Sends a prepare request for a PK and reports the outcome to the callback. Success calls back,
 * then reloads through loadData(null); other results show a generic error unless the view model
 * handled the failure code, then call back and log.
 */
package chatroom.pk

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import com.telvilia.chatroom.repository.pk.proto.RoomPkPrepareReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import app.util4.ErrorHandler

/**
 * Sends a prepare request for a PK.
 */
internal suspend fun ErrorCodeViewModel.preparePk(pkId: Int, callback: SimpleResultCallback) {
    val request = BaseRequest(RoomPkPrepareReq(pkId))
    when (val result = PkRequest.preparePk(request)) {
        // A null result neither calls back nor reloads, so the caller hears nothing.
        null -> {}
        is ApiSuccess -> {
            callback.onSuccess()
            loadData(null)
        }
        else -> {
            // error codes handled by the view model skip the generic error display
            if (result !is Failure || !ErrorCodeViewModel.handleErrorCode(this, result.code)) {
                ErrorHandler.toastResult(result)
            }
            callback.onError(null)
            LogUtil.logError("PkSquareViewModel", "preparePk error: $result")
        }
    }
}
