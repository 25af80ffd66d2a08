package app.gamematch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameRankUserInfo
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import kotlinx.coroutines.launch

/**
 * State of the game match screen: the games that can be matched and the top three players of a
 * game.
 */
class GameMatchViewModel : ViewModel() {

    private val gameDefinitions = MutableLiveData<List<MultipleUserGameSimpleDefinition>>()
    val gameDefinitionsLiveData: LiveData<List<MultipleUserGameSimpleDefinition>> = gameDefinitions

    /** The top three players of the game last asked for. */
    val rankUserLiveData = MutableLiveData<List<MultipleUserGameRankUserInfo>>()

    /** Publishes the games that can be matched. */
    fun updateGameDefinitions(definitions: List<MultipleUserGameSimpleDefinition>) {
        gameDefinitions.postValue(definitions)
    }

    /** Loads the games that can be matched again. */
    fun refresh() {
        viewModelScope.launch(block = FetchGameDefinitionsContinuation(this))
    }
}
