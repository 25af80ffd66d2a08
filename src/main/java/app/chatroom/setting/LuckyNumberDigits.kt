package app.chatroom.setting

import androidx.lifecycle.viewModelScope
import app.chatroom.roomcall.RoomRepository
import app.chatroom2.ForegroundStopper
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.launch
import roomstate.RoomState

/**
 * The admin settings' save of the lucky number's digit count for [roomId]: once the server accepts
 * it, [callback] hears of it and the current room's config follows; a failure is shown.
 */
fun RoomSettingViewModel.setLuckyNumberDigits(digits: Int, roomId: String, callback: SimpleResultCallback) {
    viewModelScope.launch {
        val result = RoomRepository.setLuckyNumberDigits(digits, roomId)
        if (result is ApiSuccess) {
            callback.onSuccess()
            val roomInfo = RoomState.roomStore.roomState.roomInfo
            if (roomInfo?.roomId == roomId) {
                roomInfo.roomConfig?.luckyNumberDigits = digits
            }
        } else {
            ErrorHandler.toastResult(result)
        }
    }
}

/** The owner settings' save of the lucky number's digit count (see [luckyNumberDigitsUpdater]). */
fun RoomSettingViewModel2.setLuckyNumberDigits(digits: Int, callback: ForegroundStopper) {
    viewModelScope.launch {
        luckyNumberDigitsUpdater(digits, this@setLuckyNumberDigits, callback)
    }
}
