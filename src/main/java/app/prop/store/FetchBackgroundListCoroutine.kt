/*
 * Loads the custom background list for userId and publishes it into the view model. Owned items go
 * to mutableState, renewal prices go to mutableError and renewDisCount goes to retryCount, with
 * null lists replaced by empty lists. The optional callback gets onSuccess after posting, or
 * onError(null) on any non-success result, which is only logged.
 */
package app.prop.store

import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListResult
import app.chatroom.roomcall.RoomRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.SimpleResultCallback

suspend fun fetchBackgroundListCoroutine(
    userId: String,
    viewModel: BackgroundMineViewModel,
    callback: SimpleResultCallback?
) = when (
    val result = RoomRepository.getCustomBackgroundList(userId)
) {
    is ApiSuccess -> {
        val data = result.data as GetUserSystemPropListResult
        viewModel.mutableState.postValue(data.userPropItems ?: listOf())
        viewModel.mutableError.postValue(data.renewPropPrices ?: listOf())
        viewModel.retryCount = data.renewDisCount
        callback?.onSuccess()
    }
    else -> {
        LogUtil.warn("BackgroundMineViewModel", "fetchUserSystemBackgroundList failed, error: $result")
        callback?.onError(null)
    }
}
