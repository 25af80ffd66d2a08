package chatroom.pk

import app.callback.CallbackDispatcher
import app.net.error.ApiSuccess
import com.telvilia.chatroom.repository.pk.proto.RoomPkSquareReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the PK square and reports the outcome to the optional callback.
 */
internal suspend fun ErrorCodeViewModel.fetchPkSquare(callback: CallbackDispatcher?) {
    val request = BaseRequest(RoomPkSquareReq())
    when (val result = PkRequest.getPkSquare(request)) {
        is ApiSuccess -> {
            // The square is posted before the callback fires, so a callback that reads state sees
            // the new data.
            _state.postValue(result.data)
            callback?.onSuccess()
        }
        else -> {
            // The callback gets no error detail; the message is shown here and the failure is
            // logged.
            ErrorHandler.toastResult(result)
            callback?.onError(null as Int?)
            ErrorHandler.logError(result, "PkSquareViewModel", "fetchPkSquare")
        }
    }
}

/**
 * Coroutine body that loads the PK square for the view model and reports to the optional callback.
 */
class FetchPkSquareCoroutine(
    private val viewModel: ErrorCodeViewModel,
    private val callback: CallbackDispatcher?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchPkSquare(callback)
    }
}
