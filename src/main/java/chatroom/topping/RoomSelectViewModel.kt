/*
 * Keeps the full room list and the last keyword, and publishes through rooms the subset that
 * filterRooms selects.
 */
package chatroom.topping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo

class RoomSelectViewModel : ViewModel() {
    private val _rooms = MutableLiveData<List<RelatedRoomInfo>>(emptyList())
    val rooms: LiveData<List<RelatedRoomInfo>> = _rooms

    /**
     * Filled by fetchAllowAdminRooms; rooms only ever receives a copy or a filtered subset of it.
     */
    val allRooms = ArrayList<RelatedRoomInfo>()
    var keyword: String = ""

    /** Uses the card [item] on the room [roomId]; [callback] is told the outcome. */
    fun useProp(item: com.telvilia.appbase.repository.prop.proto.UserPropItem, callback: com.telvilia.net.request.entity.SimpleResultCallback, roomId: String?) {
        viewModelScope.launch { app.prop.recycler.useCardCoroutine2(item, null, roomId, callback, 0) }
    }

    /**
     * A blank keyword publishes a copy of every room. Otherwise only rooms whose short id contains
     * the keyword, ignoring case, are kept, and rooms without a short id are dropped; for example,
     * keyword 12 keeps short id A123 and drops 456. postValue lets this run off the main thread,
     * with delivery on the main thread later.
     */
    fun filterRooms(keyword: String) {
        this.keyword = keyword
        if (keyword.isBlank()) {
            _rooms.postValue(allRooms.toList())
            return
        }
        val filtered = allRooms.filter { room ->
            (room.roomShortId?.contains(keyword, ignoreCase = true) ?: false)
        }
        _rooms.postValue(filtered)
    }
}
