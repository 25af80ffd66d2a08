package app.jallavio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import roomstate.RoomState
import com.telvilia.chatroom.repository.jallavio.proto.FingerGameGift

/**
 * State of the finger-guessing game in a room: the gifts a game can be started with.
 */
class FingerGuessingViewModel : ViewModel() {

    /** Gifts a game can be started with; a failed or empty reload keeps the last list. */
    val giftsLiveData = MutableLiveData<List<FingerGameGift>>()

    /** Reloads the gift list into [giftsLiveData]. */
    suspend fun fetchGiftsCoroutine() = fetchGifts(this)

    /** Whether the last accepted game was joined (false: the game is no longer open to join). */
    val joinResultLiveData = MutableLiveData<Boolean>()

    /** Joins the opponent's game in the current room with the chosen gesture (1, 2 or 3). */
    fun acceptPk(info: FingerData, choice: Int) {
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        viewModelScope.launch {
            joinFingerGame(info.userId, info.fingerGuessingId, choice, roomId) { joined ->
                joinResultLiveData.postValue(joined)
            }
        }
    }

    /**
     * Loads game [gameId] that [creatorId] started in room [roomId]; [callback] gets the game's
     * info (FingerGameInfo) once it is loaded. A failure is only logged.
     */
    fun fetchGameInfo(creatorId: Long, gameId: Long, roomId: String, callback: (Any?) -> Unit) {
        viewModelScope.launch {
            fetchFingerGameInfoRoutine(creatorId, gameId, roomId) { info -> callback(info) }
        }
    }
}
