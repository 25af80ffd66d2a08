package app.prop.store

import app.chatroom.roomcall.RoomRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.SimpleResultCallback

/**
 * On success, null lists become empty lists so observers never receive null. The callback is
 * optional; failure reports a null code.
 */
suspend fun fetchBackgroundListCoroutine(
    userId: String,
    viewModel: BackgroundMineViewModel,
    callback: SimpleResultCallback?
) = when (
    val result = RoomRepository.instance.getCustomBackgroundList(userId)
) {
    is ApiSuccess -> {
        viewModel.mutableState.postValue(result.result.userPropItems ?: listOf())
        viewModel.mutableError.postValue(result.result.renewPropPrices ?: listOf())
        viewModel.retryCount = result.result.renewDisCount
        callback?.onSuccess()
    }
    else -> {
        LogUtil.warn("BackgroundMineViewModel", "fetchUserSystemBackgroundList failed, error: $result")
        callback?.onError(null)
    }
}
