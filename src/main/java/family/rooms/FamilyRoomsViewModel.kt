package family.rooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import kotlinx.coroutines.launch

/** The rooms of one family, for the family's room list. */
class FamilyRoomsViewModel : ViewModel() {

    /** The family whose rooms are listed; nothing is fetched while it is null. */
    var familyId: Long? = null

    val roomsLiveData = MutableLiveData<List<RoomInfo>>()

    val rooms: LiveData<List<RoomInfo>> = roomsLiveData

    /** Loads the rooms of [familyId]; [refreshSuccessTip] shows a toast when the load succeeds. */
    fun fetchFamilyRooms(refreshSuccessTip: Boolean) {
        viewModelScope.launch { FetchFamilyRoomsCoroutine(this@FamilyRoomsViewModel, refreshSuccessTip).run() }
    }
}
