/*
 * Tracks whose game list a screen shows, along with that list and the game definitions catalogue,
 * loading both from the server. updateUserId picks the target and starts the loads. add,
 * batchUpdate, deleteUserGame and updateUserGame launch the top-level request functions in
 * viewModelScope, which set dataChanged and refreshPending and reload the list.
 * fetchUserGameInfoList alone posts the list and resets nextSort, and because it posts, the
 * LiveData values can lag a finished fetch.
 */
package usergame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.net.error.ApiSuccess
import app.net.error.logFailure
import app.net.error.showFailure
import app.login.LocalUserRepository
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.usergame.proto.GameDefinition
import com.telvilia.appbase.repository.usergame.proto.GetUserGameInfoListReq
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.room.callbacks.RoomActionHandler
import app.usergame.ui.UserGameCallback
import usergame.AppPost as UserGameActions
import usergame.AppPost as GameDefinitionActions

class UserGameViewModel : ViewModel() {

    fun updateUserId(userId: Long) {
        // An id of 0 is ignored and leaves the previous target and list in place.
        if (userId != 0L) {
            val currentUid = LocalUserRepository.getCurrentUid();
            // Viewing yourself stores null: with a current uid of 42, passing 42 stores null while
            // passing 7 stores 7. If no current uid is known, the id is kept.
            this.userId = if (currentUid == null || userId != currentUid)  userId else null;
            refreshUserGameInfo()
            if (this.userId == null) {
                this.loadGameDefinitionsIfNeeded()
            }
        }
    }

    private var userId : Long? = null;
    /**
     * This is the sort of the first entry from the last successful fetch, or 0 for an empty list;
     * add sends it plus one.
     */
    var nextSort: Int = 0
    private val mNullableUserGameInfos = MutableLiveData<List<UserGameInfo>>(emptyList())
    val userGameInfos: LiveData<List<UserGameInfo>> = mNullableUserGameInfos
    private val mNullableGameDefinitions = MutableLiveData<List<GameDefinition>?>(null)
    val gameDefinitions: LiveData<List<GameDefinition>?> = mNullableGameDefinitions
    /**
     * In the code here only batchUpdate writes this, setting it to false on success.
     */
    var refreshPending = false
    var dataChanged = false
    suspend fun fetchUserGameInfoList(): List<UserGameInfo>? {
        val request = BaseRequest(GetUserGameInfoListReq(targetUserId = userId))
        val result = b_2.o(Dispatchers.IO, "getUserGameInfoList") {
            UserGameActions.getUserGameInfoList(request)
        }
        // Only a successful fetch changes nextSort and the posted list; a failure leaves both as
        // they were and returns null.
        if (result is ApiSuccess) {
            val gameInfoList = result.data.userGameInfoList ?: emptyList()
            mNullableUserGameInfos.postValue(gameInfoList)
            nextSort = gameInfoList.firstOrNull()?.sort ?: 0
            return gameInfoList
        } else {
            result.logFailure("UserGameViewModel", "getUserGameInfoList")
            result.showFailure()
        }
        return null
    }

    fun loadGameDefinitionsIfNeeded() {
        // A null value means not loaded. A failed load leaves it null so a later call retries, and
        // two calls before the first reply both send a request.
        if (mNullableGameDefinitions.value != null) {
            return
        }
        viewModelScope.launch {
            val result = b_2.o(Dispatchers.IO, "getGameDefinitions") {
                GameDefinitionActions.getGameDefinitions(BaseRequest(BaseRequestEmpty()))
            }
            if (result is ApiSuccess) {
                // A missing list is stored as empty, which counts as loaded.
                mNullableGameDefinitions.postValue(result.data.gameDefinitions ?: emptyList())
            } else {
                result.logFailure("UserGameViewModel", "getGameDefinitions")
                result.showFailure()
            }
        }
    }

    fun refreshUserGameInfo() {
        viewModelScope.launch {
            fetchUserGameInfoList()
        }
    }

    /** Adds game [gameDefinitionId] to the user's list; [onUserGameAdded] gets the new entry. */
    fun add(gameDefinitionId: Long, callback: RoomActionHandler, onUserGameAdded: UserGameCallback) {
        viewModelScope.launch { addUserGame(gameDefinitionId, this@UserGameViewModel, callback, onUserGameAdded) }
    }

    /** Saves [userGameInfos] (the list adapter's items, all UserGameInfo) in this order. */
    @Suppress("UNCHECKED_CAST")
    fun batchUpdate(userGameInfos: List<*>, callback: app.friend.sysmsg.DispatchingCallback) {
        viewModelScope.launch { batchUpdateUserGame(userGameInfos as List<UserGameInfo>, this@UserGameViewModel, callback) }
    }

    fun deleteUserGame(id: Long, callback: app.dispatch.DeleteUserGameCallback) {
        // The call is qualified so it reaches the top-level function, not this same-named member.
        viewModelScope.launch { usergame.deleteUserGame(id, this@UserGameViewModel, callback) }
    }

    fun updateUserGame(userGameInfo: UserGameInfo, callback: app.callback.CallbackDispatcher) {
        viewModelScope.launch { usergame.updateUserGame(userGameInfo, this@UserGameViewModel, callback) }
    }

    /**
     * The edit card's save: entry [id] of game [gameDefinitionId] with the edited fields, its other
     * fields (sort included) kept from the loaded list; [onSaved] runs once the server accepted them.
     * An entry no longer in the list is not saved.
     */
    fun updateUserGame(
        id: Long,
        gameDefinitionId: Long,
        inGameId: String?,
        inGameUsername: String?,
        inGameLevel: String?,
        screenshotUrl: String?,
        onSaved: () -> Unit,
    ) {
        // Both id and gameDefinitionId must match. The lookup reads the LiveData value, which may
        // not yet hold a just-posted list.
        val entry = userGameInfos.value?.firstOrNull { it.id == id && it.gameDefinitionId == gameDefinitionId } ?: return
        val edited = entry.copy(
            inGameId = inGameId,
            inGameUsername = inGameUsername,
            inGameLevel = inGameLevel,
            screenshotUrl = screenshotUrl
        )
        viewModelScope.launch {
            // Only onSuccess is overridden, so onSaved runs only after a successful save.
            usergame.updateUserGame(edited, this@UserGameViewModel, object : com.telvilia.net.request.entity.FollowResultCallback {
                override fun onSuccess() = onSaved()
            })
        }
    }

    fun getGameDefinitionIds(): Set<Long> {
        // Duplicate definitions collapse to one id, and a null list value gives an empty set.
        val userGames = userGameInfos.value ?: return emptySet()
        return userGames.map { it.gameDefinitionId }.toSet()
    }
}
