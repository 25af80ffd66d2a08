package chatroom.pk

import app.net.error.ApiSuccess
import com.telvilia.chatroom.repository.pk.proto.RoomPkSettingReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import timepopup.PkTimeItem

/**
 * Loads the PK settings and keeps their default duration if none is set yet.
 */
internal suspend fun ErrorCodeViewModel.fetchPkConfig() {
    val request = BaseRequest(RoomPkSettingReq())
    when (val result = PkRequest.getPkSettings(request)) {
        is ApiSuccess -> {
            // Publishes the settings before seeding the duration, so observers see the new
            // settings even when a duration was already chosen.
            _message.postValue(result.data)

            // A duration the user already picked is kept; only an unset one takes the server
            // default.
            if (this.request == null) {
                this.request = PkTimeItem(result.data.defaultMinutes)
            }
        }
        else -> {
            // Failures leave both the settings and the chosen duration unchanged.
            ErrorHandler.toastResult(result)
            ErrorHandler.logError(result, "PkSquareViewModel", "fetchPkConfig")
        }
    }
}

/**
 * Coroutine body that loads the PK settings for the view model.
 */
class FetchPkConfigCoroutine(private val viewModel: ErrorCodeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchPkConfig()
    }
}
