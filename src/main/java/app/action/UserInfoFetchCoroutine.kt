/*
 * Fetches a user's info by id from the user repository and, if it matches the gift panel's current
 * target, makes it the selected recipient. The item uses the mystery identity's name and icon when
 * present and the real ones otherwise. It is stored on the view model and posted as a one-item
 * selection. A mismatch is only logged, and a failed request is shown as a toast.
 */
package app.action

import app.net.error.ApiSuccess
import component.AppComponentProvider
import app.popup.ItemData
import app.popup.SelectItemData
import app.util4.ErrorHandler
import app.log.LogUtil

import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel

private const val TAG = "RoomGiftGridViewModel"

suspend fun fetchUserInfo(userId: Long, viewModel: RoomGiftPanelViewModel) {
    when (val result = AppComponentProvider.userRepository().getUserInfo(userId)) {
        is ApiSuccess -> {
            val userInfo = result.data
            // A result is only logged when no target is set or the target is another user, for
            // example when the target changed while the request was in flight.
            if (viewModel.targetUserId == null || viewModel.targetUserId != userInfo.id) {
                LogUtil.logError(
                    TAG,
                    "fetchUserInfo result is null"
                )
            } else {
                // Name and icon fall back separately, so mystery info with a null iconUrl gives
                // the mystery name with faceImage.
                val selectedItem = ItemData(
                    userInfo.id,
                    userInfo.getMysteriousManInfo()?.mysteryUserName ?: userInfo.nickName,
                    userInfo.getMysteriousManInfo()?.iconUrl ?: userInfo.faceImage,
                    userInfo.gender,
                    0,
                    false
                )
                viewModel.selectedItem = selectedItem

                // postValue lets the coroutine publish the selection from any thread.
                viewModel.selectItemLiveData.postValue(
                    SelectItemData(
                        1,
                        listOf(selectedItem)
                    )
                )
            }
        }
        else -> {
            // A failed request is toasted but not logged, and the selection is left unchanged.
            ErrorHandler.toastResult(result)
        }
    }

}
