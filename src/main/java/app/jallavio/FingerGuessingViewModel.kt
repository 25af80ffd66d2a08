package app.jallavio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.jallavio.proto.FingerGameGift

/**
 * State of the finger-guessing game in a room: the gifts a game can be started with.
 */
class FingerGuessingViewModel : ViewModel() {

    /** Gifts a game can be started with; a failed or empty reload keeps the last list. */
    val giftsLiveData = MutableLiveData<List<FingerGameGift>>()

    /** Reloads the gift list into [giftsLiveData]. */
    suspend fun fetchGiftsCoroutine() = fetchGifts(this)
}
