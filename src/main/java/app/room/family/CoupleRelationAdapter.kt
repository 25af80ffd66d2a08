package app.room.family

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.room.proto.GetRoomLevelInfoResult
import kotlinx.coroutines.launch

/**
 * Extra data of the room info page: the room's level and, for its owner, whether the room medal
 * can be activated.
 */
class CoupleRelationAdapter : ViewModel() {

    val roomLevelInfo = MutableLiveData<GetRoomLevelInfoResult>()

    val medalCanBeActivated = MutableLiveData<Boolean>()
    val hasRoomMedal: LiveData<Boolean> = medalCanBeActivated

    /** Loads the room level; the medal check runs only for the room's owner. */
    fun loadRoomData(isRoomOwner: Boolean) {
        viewModelScope.launch {
            RoomLevelInfoFetch(this@CoupleRelationAdapter)()
            if (isRoomOwner) {
                MedalActivationCheck(this@CoupleRelationAdapter)()
            }
        }
    }
}
