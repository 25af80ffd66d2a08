/*
 * Loads the join-coin threshold for viewModel.roomId and posts it to viewModel.errorLive. On
 * failure it posts nothing; it logs the result and shows an error toast.
 */
package app.chatroom.setting

import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roommember.RoomMemberRepository

suspend fun joinCoinThresholdFetcher(viewModel: RoomSettingViewModel2) {
    RoomMemberRepository.getRoomMemberJoinCoinThreshold(viewModel.roomId).let {
        if (it is ApiSuccess) {
            viewModel.errorLive.postValue(it.data.joinRoomMemberCoinThreshold)
        } else {
            LogUtil.logError("RoomSettingViewModel", "getRoomMemberJoinCoinThreshold failed: $it")
            ErrorHandler.toastResult(it)
        }
    }
}
