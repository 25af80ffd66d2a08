/*
 * Holds a region code and loads that region's room list through RoomRepository. On success it
 * posts the rooms to LiveData; on failure it toasts and logs the result. regionCode must be set
 * before fetchRegionRoomList is called.
 */
package app.roomlist2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.chatroom.roomcall.RoomRepository
import app.log.LogUtil
import com.telvilia.net.request.entity.SimpleResultCallback
import app.net.error.ApiSuccess
import com.telvilia.chatroom.repository.room.proto.GetRoomListResult
import com.telvilia.chatroom.repository.room.proto.RoomInfo as RoomCardInfo
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RegionRoomListViewModel : ViewModel() {
    var regionCode: String? = null

    private val _rooms = MutableLiveData<List<RoomCardInfo>>()
    val rooms: LiveData<List<RoomCardInfo>> = _rooms

    /**
     * The optional callback reports the outcome: onSuccess after the rooms are posted, or onError
     * with null on failure.
     */
    fun fetchRegionRoomList(callback: SimpleResultCallback? = null) {
        // This runs in viewModelScope, so the request is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            val result = RoomRepository.getRoomList(0, null, regionCode!!, 1)
            if (result is ApiSuccess) {
                // The result data is cast to GetRoomListResult, and only its roomInfos reach
                // observers.
                _rooms.postValue((result.data as GetRoomListResult).roomInfos)
                callback?.onSuccess()
            } else {
                ErrorHandler.toastResult(result)
                callback?.onError(null)
                LogUtil.logError("ExplorerViewModel", "fetchRegionRoomList, error: $result")
            }
        }
    }
}
