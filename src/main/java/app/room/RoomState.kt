package app.room

import androidx.lifecycle.MutableLiveData
import app.event.Event
import com.telvilia.chatroom.repository.room.imnotify.proto.RoomSeatQueueEvent
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.chatroom.repository.room.proto.RoomInfo

/**
 * State of the room the user is in, held by EnterRoomControllerImpl. Written on join and cleared on
 * leave; refresh() tells observers of liveData that something changed.
 */
class RoomState {

    /** Join time (elapsedRealtime) and the room's user count when joined. */
    class Timer {
        var startTime: Long = 0L
        var usersCount: Long = 0L
    }

    var roomId: String? = null

    var roomInfo: RoomInfo? = null
    val roomInfoLiveData = MutableLiveData<RoomInfo?>()

    /** The room's seat-queue settings; null until they are known, which hides the queue's clear button. */
    val roomSettingLiveData = MutableLiveData<RoomQueueSetting?>()

    // Posted with this object whenever the state changes.
    val liveData = MutableLiveData<RoomState>()

    val timer = Timer()

    // True while the user is in this room; null before any join.
    var active: Boolean? = null

    val roomReady: Boolean
        get() = active == true

    var isRoomOwner: Boolean? = null
    var isRoomAdmin: Boolean = false
    /** Whether the owner's switch-seat event was reported in this room (it is reported once). */
    var switchSeatReported: Boolean = false
    /** Whether the user is also a super admin of the room; set with isRoomAdmin by admin notices. */
    var isSuperAdmin: Boolean = false
    var adminRole: Boolean = false
    /** Whether the user has admin rights here; false until a join or an admin notice says otherwise. */
    val adminLiveData = MutableLiveData<Boolean>(false)
    var partyConsole: Boolean = false
    var isLocked: Boolean = false

    var roomMember: Boolean? = null
    var newUser: Boolean = false
    var userIsAnchor: Boolean = false
    var userMark: Long? = null

    var broadcastToken: String? = null
    var broadcastUid: Int? = null

    /** Where the room now joined was entered from (the join's source, e.g. "home"). */
    var enterSource: String? = null
    var notFromHome: Boolean? = null
    var newUserGuideShown: Boolean? = null
    var forceNewUserGuide: Boolean = false

    /** True while the room's game view is shown; gameViewShownLiveData posts each change. */
    var gameViewShown: Boolean = false
    val gameViewShownLiveData = MutableLiveData<Boolean>()

    /** The wheel game's help counts of the current user, shown by the game dialog; null until known. */
    class GameHelpCounts(val spinsLeft: Int?, val freeHelpLeft: Int?)

    var calcItems: GameHelpCounts? = null

    /** Lucky bags already written to this room's chat, so each is written once. */
    val shownLuckyBags = ArrayList<ValnoToEvent>()

    var pendingGift: String? = null
    var pendingGiftId: Long = 0L

    fun refresh() {
        liveData.postValue(this)
    }

    /** Membership is written only while roomId is still the current room. */
    fun setRoomMember(roomId: String, member: Boolean) {
        if (this.roomId != roomId) return
        roomMember = member
        refresh()
    }

    fun updateAllowIMMessageType(type: Byte) {
        val config = roomInfo?.roomConfig ?: return
        config.allowIMMessageType = type
        roomInfoLiveData.postValue(roomInfo)
        refresh()
    }

    /** Seat-queue notices for this user (a queue request to handle, or a removal from the queue). */
    val seatQueueEventLiveData = MutableLiveData<RoomSeatQueueEvent>()

    /** The same notices wrapped once each, for observers that must handle a notice only once. */
    val seatQueueEvents = MutableLiveData<Event<RoomSeatQueueEvent>>()

    /** Whether the room offers the quick-message guide by default (before the user sets the switch). */
    var syviDorGuideEnabled: Boolean = false

    /** Set once the user closed the quick-message guide; it is not shown again afterwards. */
    var syviDorGuideClosed: Boolean = false

    /** The room drawer's theme (background) effect switch; on until the user turns it off. */
    var themeEffectEnabled: Boolean = true

    /** Set while the user has turned the quick messages off in the room drawer. */
    var syviDorHidden: Boolean = false

    fun postSeatQueueEvent(event: RoomSeatQueueEvent) {
        seatQueueEventLiveData.postValue(event)
        seatQueueEvents.postValue(Event(event))
    }

    /** The room's mode from a mode-change notice; nothing changes before the room info is loaded. */
    fun updateRoomMode(mode: Int) {
        val config = roomInfo?.roomConfig ?: return
        config.roomMode = mode
        roomInfoLiveData.postValue(roomInfo)
        refresh()
    }

    fun updateSeatType(seatType: Int) {
        val config = roomInfo?.roomConfig ?: return
        config.seatType = seatType
        roomInfoLiveData.postValue(roomInfo)
        refresh()
    }

    fun updateSeatModeType(seatModeType: Int) {
        val config = roomInfo?.roomConfig ?: return
        config.seatModeType = seatModeType
        roomInfoLiveData.postValue(roomInfo)
        refresh()
    }

    /** Whether the room owner is hidden from the member list. */
    fun updateRoomOwnerStealth(stealth: Boolean) {
        val info = roomInfo ?: return
        info.roomOwnerStealth = stealth
        roomInfoLiveData.postValue(info)
        refresh()
    }

    /** Room info changed in place (name, memo, config, lock, medals): observers get it again. */
    fun updateRoomInfo(info: RoomInfo) {
        roomInfo = info
        roomInfoLiveData.postValue(info)
        refresh()
    }

    fun resetRoomInfo() {
        roomId = null
        roomInfo = null
        roomInfoLiveData.postValue(null)
        refresh()
    }

    fun resetActive() {
        active = null
        refresh()
    }

    fun reset() {
        roomId = null
        roomInfo = null
        timer.startTime = 0L
        timer.usersCount = 0L
        active = null
        isRoomOwner = null
        isRoomAdmin = false
        switchSeatReported = false
        isSuperAdmin = false
        adminRole = false
        adminLiveData.postValue(false)
        partyConsole = false
        isLocked = false
        roomMember = null
        newUser = false
        userIsAnchor = false
        userMark = null
        broadcastToken = null
        broadcastUid = null
        notFromHome = null
        newUserGuideShown = null
        forceNewUserGuide = false
        pendingGift = null
        pendingGiftId = 0L
        shownLuckyBags.clear()
        refresh()
    }
}
