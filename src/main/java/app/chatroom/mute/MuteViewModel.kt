package app.chatroom.mute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.room.proto.CheckUserMessageDisableStatusResult
import kotlinx.coroutines.launch
import roomstate.RoomState

/**
 * State of the mute-duration dialog for one target user in the current room: the mute lengths
 * the region allows, the user's current mute status, and the mute and unmute requests.
 */
class MuteViewModel : ViewModel() {

    /** The user to mute or unmute; 0 until the dialog sets it. */
    var targetUid: Long = 0

    /** Mute lengths in minutes, as the region's room config lists them. */
    val optionsLiveData = MutableLiveData<List<Int>>()

    /** Fires when the options could not be loaded, so the dialog closes. */
    val finishLiveData = MutableLiveData<Unit>()

    val disableStatusMutableLiveData = MutableLiveData<CheckUserMessageDisableStatusResult>()
    val disableStatusLiveData: LiveData<CheckUserMessageDisableStatusResult> = disableStatusMutableLiveData

    /** Loads the allowed mute lengths into [optionsLiveData]. */
    fun getMinuteOptions() {
        viewModelScope.launch { RoomMessageDisableLoader(this@MuteViewModel).load() }
    }

    /** Mutes the target user for [minute] minutes in the current room; outside a room it does nothing. */
    fun disableUserSendMessage(minute: Int) {
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        viewModelScope.launch { disableUserSendMessageCoroutine(roomId, this@MuteViewModel, minute) }
    }

    /** Lifts the target user's mute in the current room; outside a room it does nothing. */
    fun enableUserSendMessage() {
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        viewModelScope.launch { enableUserSendMessageCoroutine(roomId, this@MuteViewModel) }
    }
}
