package chatroom.pk

import app.net.error.ApiSuccess
import com.telvilia.chatroom.repository.pk.proto.RoomPkSettingReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import timepopup.PkTimeItem

/**
 * Loads the PK settings and keeps their default duration if none is set yet.
 */
internal suspend fun PkSquareViewModel.fetchPkConfig() {
    val request = BaseRequest(RoomPkSettingReq())
    when (val result = PkRequest.getPkSettings(request)) {
        is ApiSuccess -> {
            // Publishes the settings before seeding the duration, so observers see the new
            // settings even when a duration was already chosen.
            mutableMessage.postValue(result.data)

            // A duration the user already picked is kept; only an unset one takes the server
            // default.
            if (roomPkSettingRequest == null) {
                roomPkSettingRequest = PkTimeItem(result.data.defaultMinutes)
            }
        }
        else -> {
            // Failures leave both the settings and the chosen duration unchanged.
            ErrorHandler.toastResult(result)
            ErrorHandler.logError(result, "PkSquareViewModel", "fetchPkConfig")
        }
    }
}
