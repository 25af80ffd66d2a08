/*
 * Holds the current room's session state as mutable fields, plus LiveData mirrors that screens
 * observe. Updates use postValue, so observers run later on the main thread, and quick successive
 * posts collapse into the latest value. copyFrom merges state from another instance of the same
 * room, reportLeave sends leave analytics, and reset returns most fields to their defaults.
 */
package chatroom.state

import android.os.SystemClock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.event.Event
import app.ui.dispatch3.AnalyticsEvent

import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.chatroom.repository.room.proto.RoomUser

/** 房间内的一些状态 */
open class RoomState {

    // 房间id
    var roomId: String? = null

    // 是否是0号麦, 如果是，值为true
    var isOwnerOnSeat: Boolean? = null

    // 房间信息
    var roomInfo: RoomInfo? = null
        set(value) {
            // The field is set before the post, so direct readers see the new value before
            // observers run.
            field = value
            roomInfoLive.postValue(value)
        }

    // 是否打开过麦
    var micEnabled: Boolean = false

    // 是否打开过扬声器
    var speakerEnabled: Boolean = false

    // 房主id
    var ownerId: String? = null

    // 所在麦位
    var seatIndex: Int? = null

    // 房间信息
    val roomInfoLive = MutableLiveData<RoomInfo?>()
    /**
     * Read-only view for observers; writes go through the roomInfo setter.
     */
    val roomInfoData: LiveData<RoomInfo?> = roomInfoLive

    // 房间状态，更多时候用于通知状态发生了变化
    val contextLive = MutableLiveData<RoomState>()
    val contextData: LiveData<RoomState> = contextLive

    // 是否是管理员
    var isAdmin: Boolean = false

    // 房间是否被锁
    var isLocked: Boolean = false

    // 是否被隐藏
    var isHidden: Boolean = false

    // 房间倒计时
    var roomTimer: Long = 0L

    // 挂起的调用
    var pendingCall: Event<*>? = null

    // 房间拥有者
    val ownerLive: MutableLiveData<RoomUser?> = MutableLiveData()
    val ownerData: LiveData<RoomUser?> = ownerLive

    // 是否在麦开启
    var isMicOpen: Boolean = false
    val micStateLive = MutableLiveData<Boolean?>()
    val micStateData: LiveData<Boolean?> = micStateLive

    // 加入房间时间
    var joinTime: Long = 0L

    // 邀请码
    var inviteCode: String = ""

    var isBlocked: Boolean? = null

    // 用户当前是否正在说话
    var isSpeaking: Boolean = false

    val speakingLive = MutableLiveData(false)
    val speakingData: LiveData<Boolean> = speakingLive

    // 是否初始化
    var isInited: Boolean = false

    // 是否正在退出
    var isLeaving: Boolean = false

    /**
     * copyFrom shares this object by reference, and reset clears it in place, so every state
     * holding it sees the cleared values.
     */
    var stat: ChatRoomStat = ChatRoomStat()

    val joinedUsers = ArrayList<UserInfo>()

    // 是否静麦
    var isMicMuted: Boolean = true

    // 是否静音
    var isSpeakerMuted: Boolean = true

    // 是否自动播放
    var isAutoPlay: Boolean = true
    var selectedTab = "All"

    /**
     * Ignores calls for any other room, including when no room is set, because the parameter is
     * non-null.
     */
    fun setMicOpen(roomId: String, isOpen: Boolean) {
        if (this.roomId != roomId) return
        this.isSpeaking = isOpen
        speakingLive.postValue(isOpen)
        if (!isOpen) {
            micEnabled = isOpen
            speakerEnabled = isOpen
        }
        notifyChanged()
    }

    fun copyFrom(roomContext: RoomState): Boolean {
        // Returns false and changes nothing unless both ids match; two null ids count as a match.
        if (roomId != roomContext.roomId) return false
        isOwnerOnSeat = roomContext.isOwnerOnSeat
        roomInfo = roomContext.roomInfo
        micEnabled = roomContext.micEnabled
        speakerEnabled = roomContext.speakerEnabled
        ownerId = roomContext.ownerId
        seatIndex = roomContext.seatIndex
        stat = roomContext.stat
        isSpeaking = roomContext.isSpeaking
        speakingLive.postValue(isSpeaking)
        isMicOpen = roomContext.isMicOpen
        micStateLive.postValue(isMicOpen)
        // Observers are notified only when the auto-play flag differs; the other copied fields
        // post no contextLive change.
        if (isAutoPlay != roomContext.isAutoPlay) {
            isAutoPlay = roomContext.isAutoPlay
            notifyChanged()
        }
        return true
    }

    fun notifyChanged() {
        contextLive.postValue(this)
    }

    /**
     * Sends a room_leaved event, and for a stat.source of "latest" also a room_leave_from_new_tab
     * event; both durations come from the elapsedRealtime clock.
     */
    fun reportLeave() {
        AnalyticsEvent("room_leaved", 7).apply {
            // Kotlin's toString on a null value yields the text "null", so a missing roomInfo
            // still sends these keys.
            putString("id", roomInfo?.roomId.toString())
            putString("code", roomInfo?.countryCode.toString())
            putString("msg", roomInfo?.countryRegionCode.toString())
            // For example, a joinedTimestamp of 10000 and a current time of 70000 give 60000 ms;
            // it is sent only when a join time was recorded.
            val time = SystemClock.elapsedRealtime() - stat.joinedTimestamp
            if (stat.joinedTimestamp != 0L) {
                putLong(time, "time")
            }
            // type is omitted while isOwnerOnSeat is null.
            when (isOwnerOnSeat) {
                true -> putString("type", "1")
                false -> putString("type", "2")
                else -> {}
            }
            putString("pStr0", stat.userCountWhenJoined.toString())
            putString("pStr1", roomInfo?.usersCount.toString())
            putString(
                "pStr2", when (stat.isOwnerOnSeatWhenJoined) {
                    null -> "null"
                    true -> "1"
                    false -> "0"
                }
            )
            if (stat.joinedTimestamp != 0L) {
                putString("pStr3", time.toString())
            }
            putLong(stat.lockedCumulativeTime, "pStr4")
        }.report()
        if (stat.source == "latest" && stat.joinedTimestamp != 0L) {
            val time = SystemClock.elapsedRealtime() - stat.joinedTimestamp
            AnalyticsEvent("room_leave_from_new_tab", 7)
                .apply { putLong(time, "time") }.report()
        }
    }

    fun reset() {
        roomId = null
        // Set to false, not null, so a reportLeave after reset sends type "2".
        isOwnerOnSeat = false
        roomInfo = null
        micEnabled = false
        speakerEnabled = false
        // Cleared field by field instead of replaced, which also clears it for any state sharing
        // it through copyFrom.
        stat.joinedTimestamp = 0L
        stat.userCountWhenJoined = 0L
        stat.isOwnerOnSeatWhenJoined = null
        stat.lockedCumulativeTime = 0L
        stat.source = null
        joinedUsers.clear()
        isMicMuted = true
        isSpeakerMuted = true
        if (!isAutoPlay) {
            isAutoPlay = true
            notifyChanged()
        }
        selectedTab = "All"
        isAdmin = false
        isLocked = false
        isHidden = false
        roomTimer = 0L
        pendingCall = null
        ownerLive.postValue(null)
        isMicOpen = false
        micStateLive.postValue(false)
        joinTime = 0
        inviteCode = ""
        isBlocked = null
        isInited = false
        isLeaving = false
        notifyChanged()
    }
}
