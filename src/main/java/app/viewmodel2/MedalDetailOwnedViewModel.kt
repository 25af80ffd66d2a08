package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.appbase.repository.medal.proto.UserMedal
import kotlinx.coroutines.launch

/** State of the owned medal detail popup: the room owner's medal designated for a room. */
class MedalDetailOwnedViewModel : ViewModel() {

    /** The owner's medal, posted once [loadOwnedMedalDetail] has found it. */
    val medalLiveData = MutableLiveData<UserMedal>()

    /** Loads the medal [medalId] designated for the room [roomId] into [medalLiveData]. */
    fun loadOwnedMedalDetail(medalId: Long, roomId: String) {
        viewModelScope.launch { LoadOwnerRoomMedalJob(medalId, roomId, this@MedalDetailOwnedViewModel).load() }
    }
}
