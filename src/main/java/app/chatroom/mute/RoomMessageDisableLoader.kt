/*
 * Fetches the room common config, which may come from a cache, and posts its mute duration choices
 * to the view model. A missing or empty set is treated as a network error. Both that case and a
 * failed result show a toast and then post finish.
 */
package app.chatroom.mute

import com.telvilia.vgo.R
import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.util2.AppUtils

class RoomMessageDisableLoader(private val owner: MuteViewModel) {
    suspend fun load() {
        val result = RoomRepository.getRegionRoomCommonConfigWithCache()
        when (result) {
            is ApiSuccess -> {
                val disableTimeList =
                    result.data.roomUserMessageDisableTimeSet?.toList() ?: emptyList()
                if (disableTimeList.isNotEmpty()) {
                    owner.optionsLiveData.postValue(disableTimeList)
                } else {
                    AppUtils.postShortToastRes(R.string.network_error)
                    owner.finishLiveData.postValue(Unit)
                }
            }

            else -> {
                ErrorHandler.toastResult(result)
                owner.finishLiveData.postValue(Unit)
            }
        }
    }
}
