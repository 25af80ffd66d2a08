package chatlogic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.chatroom.EnterRoomControllerImpl
import app.room.RoomState
import com.telvilia.chatroom.repository.room.proto.RoomInfo

/**
 * Room state of one chat room screen (held by ChatRoomBaseViewModel): the room it shows and what it
 * takes from the shared state of [roomStore] (room info, owner and admin rights, membership). The
 * shared state is copied only while it belongs to the same room; [contextObserver] keeps following it.
 */
class ChatRoomLogic(private val roomStore: EnterRoomControllerImpl) {

    var roomId: String? = null

    /** The process-wide state of the current room, written by the enter controller on join and leave. */
    val chatRoomContext: RoomState
        get() = roomStore.roomState

    var roomInfo: RoomInfo? = null
    val roomInfoLiveData = MutableLiveData<RoomInfo?>()
    val roomInfoLive: LiveData<RoomInfo?> = roomInfoLiveData

    val roomStateLive: LiveData<RoomState> = roomStore.roomState.liveData

    private val roomMemoLiveData = MutableLiveData<String?>()
    val roomMemoLive: LiveData<String?> = roomMemoLiveData

    var isRoomOwner: Boolean = false
    var isAdmin: Boolean = false

    // An anchor of the room is warned before leaving it.
    var warnOnLeave: Boolean = false

    var joined: Boolean = false
    private val joinedMutableLiveData = MutableLiveData(false)
    val joinedLiveData: LiveData<Boolean> = joinedMutableLiveData

    /** Copies the shared state again whenever it changes; a state of another room is dropped. */
    val contextObserver = Observer<RoomState> { state ->
        if (state != null && state.roomId == roomId) copyContext(state)
    }

    /** Room info the shared state changed in place (its user count, ...): published again while it is this room's. */
    val roomInfoObserver = Observer<RoomInfo?> { info ->
        if (info != null && info === roomInfo && chatRoomContext.roomId == roomId) roomInfoLiveData.postValue(info)
    }

    /** Copies [context] only when it belongs to this room; returns whether it did. */
    fun copyContext(context: RoomState): Boolean {
        val id = roomId ?: return false
        if (context.roomId != id) return false
        val info = context.roomInfo
        if (info != roomInfo) {
            roomInfo = info
            roomInfoLiveData.postValue(info)
            onRoomInfoChanged()
        }
        isRoomOwner = context.isRoomOwner == true
        isAdmin = context.isRoomAdmin
        warnOnLeave = context.userIsAnchor
        val member = context.roomMember == true
        if (member != joined) {
            joined = member
            joinedMutableLiveData.postValue(member)
        }
        return true
    }

    /** Publishes what is derived from [roomInfo] after it was changed. */
    fun onRoomInfoChanged() {
        roomMemoLiveData.postValue(roomInfo?.roomMemo)
    }

    /** Writes a level reply into the room info of this room and publishes it. */
    fun updateRoomLevel(
        roomId: String,
        roomLevel: Int,
        contributeValue: Long,
        currentLevelStartContributeValue: Long,
        upgradeNeedContributeValue: Long,
    ) {
        if (roomId != this.roomId) return
        val info = roomInfo ?: return
        info.roomLevel = roomLevel
        info.contributeValue = contributeValue
        info.currentLevelStartContributeValue = currentLevelStartContributeValue
        info.upgradeNeedContributeValue = upgradeNeedContributeValue
        roomInfoLiveData.postValue(info)
    }
}
