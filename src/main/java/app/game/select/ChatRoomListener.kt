package app.game.select

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import kotlinx.coroutines.launch

/**
 * View model of the game select screen's multi-user games: the definitions are fetched once when
 * the view model is created and kept in [multiGamesLive].
 */
class ChatRoomListener : ViewModel() {

    val mutableMultiGames = MutableLiveData<List<MultipleUserGameSimpleDefinition>>()

    val multiGamesLive: LiveData<List<MultipleUserGameSimpleDefinition>> get() = mutableMultiGames

    init {
        viewModelScope.launch { fetchGameDefinitions(this@ChatRoomListener) }
    }
}
