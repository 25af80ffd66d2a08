package app.chatroom.mute

import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import app.net.errorhandler.ErrorHandler
import app.support.AppUtils

class RoomMessageDisableLoader(private val owner: RtcManager) {
    suspend fun load() {
        val result = RoomRepository.getRegionRoomCommonConfigWithCache()
        when (result) {
            is ApiSuccess -> {
                val disableTimeList =
                    result.data.roomUserMessageDisableTimeSet?.toList() ?: emptyList()
                // An empty or missing set is treated like a failed request, so observers get
                // completeLiveData instead of an empty list.
                if (disableTimeList.isNotEmpty()) {
                    owner.liveData.postValue(disableTimeList)
                } else {
                    AppUtils.postShortToastRes(R.string.network_error)
                    owner.completeLiveData.postValue(Unit)
                }
            }

            else -> {
                // Any non-success result still posts completeLiveData, so observers are signalled
                // on failure too.
                ErrorHandler.handle(result)
                owner.completeLiveData.postValue(Unit)
            }
        }
    }
}
