/*
 * Holds the seat state of one chat room screen. init stores the room id, context and mic
 * permission helper, then checkAndInitSeatsModel starts the seats model once the joined room
 * matches and, where needed, the mic permission is held. Seat lists are read from that model and
 * reordered for display. Room notifications parsed from JSON either mute the local mic, publish a
 * seat invite or show a refusal toast. Seat actions run as coroutines in viewModelScope against
 * the room currently joined. onCleared undoes the listener registrations made in the constructor
 * and in init, then destroys the seats model.
 */
package app.seat

import android.Manifest
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chatroom.listeners.BaseViewModel
import app.util2.AppUtils as AppHelper
import app.config2.AppConfigHolder
import app.createroom.ui.RoomEventListener
import app.event.Event
import app.log.LogUtil
import app.login.LocalUserRepository
import app.login.LocalUserRepository.getCurrentUid as getLoginUserId
import app.room.permission.AudioPermissionHelper
import app.room.permission.MicPermissionScenario
import app.room.permission.PermissionType
import app.room.roomMicController
import roomstate.RoomState.roomStore
import chatroom.state.RoomContext
import app.dordalix.SeatsModel as ItemRelationBinding
import app.ui.base.BaseFragmentV1
import chatroom.message.ChatRoomMessageCenter
import com.google.gson.Gson
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatEvent
import com.telvilia.chatroom.repository.room.proto.InvitedUserRefusedEvent
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.seats.data.MicBeShutEvent
import com.telvilia.im.chatroomim.notify.RoomNotifyMsgListener
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class SeatsViewModel : BaseViewModel(), RoomNotifyMsgListener, EasyPermissions.PermissionCallbacks {
    lateinit var curRoomId: String
    private var context: Context? = null
    lateinit var micPermissionCoordinator: AudioPermissionHelper
    @JvmField
    var micPermissionPending: Boolean = false
    var pendingInit: Boolean = false
    /**
     * Passed to the seats model at init, and makes the mic permission required before that init.
     */
    var autoTakeMic: Boolean = false

    /** The seat queue's fair mode (0 = off, 1/2 = fair queue modes, 3 = queue closed to operators); read with queue policy 4. */
    var fairMode: Int = 0

    /**
     * Source of every seat list and seat LiveData in this class; it is destroyed in onCleared.
     */
    internal val seatsModel: ItemRelationBinding = ItemRelationBinding()

    /**
     * Registered with the room store in init and removed in onCleared, so this same instance must
     * be kept for both calls.
     */
    private val roomStateListener = RoomEventListener(1, this)

    /**
     * These three expose the seats model's own LiveData objects rather than new ones.
     */
    val micSeatStateData = seatsModel.micStateData
    val micSeatLockData = seatsModel.micLockData
    val micSeatUpdateData = seatsModel.micUpdateData


    /**
     * Target user id and mic flag for the next turn-down request; TurnDownOnSeatAction reads it
     * and resets it to null.
     */
    var pendingMicState: Pair<Long, Boolean>? = null

    @JvmField
    val seatListData: MutableLiveData<List<com.telvilia.chatroom.repository.room.proto.RoomSeatInfo>> = MutableLiveData()
    /**
     * Same object as seatListData, not a copy.
     */
    val seatListLiveData = seatListData

    // 收到的被邀请上麦通知数据
    private val inviteOnSeatData = MutableLiveData<Event<InviteUserOnSeatEvent>>()
    val inviteOnSeatLiveData = inviteOnSeatData

    /**
     * Subscribes to types 4, 8 and 27 for the whole life of the view model; onReceiveMsg handles
     * exactly these three and onCleared removes them.
     */
    init {
        ChatRoomMessageCenter.registry.apply {
            // 被闭麦通知
            addTypeNotifyListener(4, this@SeatsViewModel)
            // 邀请上麦通知
            addTypeNotifyListener(8, this@SeatsViewModel)
            // 被邀请用户拒绝上麦通知
            addTypeNotifyListener(27, this@SeatsViewModel)
        }

    }


    /**
     * Initialises the seats model and returns true. It returns false when no room is joined, when
     * the joined room is not curRoomId, or when the mic permission dialog must be shown first.
     * Callers must run init first, because with a room joined the lateinit curRoomId is read.
     */
    fun checkAndInitSeatsModel(): Boolean {
        val currentRoomId = roomStore.roomState.roomId
        if (currentRoomId != null && curRoomId == currentRoomId) {
            // Without a context the permission cannot be checked, so the model is set up anyway
            // and the call reports success.
            if (context == null) {
                this.seatsModel.initSeatsModel(curRoomId, LocalUserRepository.getCurrentUid(), roomState?.micEnabled, this, autoTakeMic)
                micPermissionPending = false // 标记已处理
                LogUtil.warn("SeatsViewModel", "checkAndInitSeatsModel. context is null, can't check audio permission. still try init seatsModel")
                return true
            }
            // Permission is asked for only when needsAudioPermission says the mic is wanted now;
            // otherwise init goes ahead without it.
            if (needsAudioPermission() && !PermissionType.MIC.isGranted(context!!)) {
                LogUtil.info("SeatsViewModel", "checkAndInitSeatsModel. don't have audio permission, show permission dialog.")
                micPermissionPending = true
                // The outcome comes back through the two SeatsViewModelTask callbacks, and
                // returning false tells the caller that init is deferred.
                micPermissionCoordinator.checkAndRequest(
                    MicPermissionScenario.quitRoom,
                    onCancel = SeatsViewModelTask(this, 0),
                    onGranted = SeatsViewModelTask(this, 1),
                )
                return false
            }
            this.seatsModel.initSeatsModel(curRoomId, LocalUserRepository.getCurrentUid(), roomState?.micEnabled, this, autoTakeMic)
            micPermissionPending = false
            LogUtil.info("SeatsViewModel", "checkAndInitSeatsModel. init seatsModel")
            return true
        }
        LogUtil.debug("SeatsViewModel", "checkAndInitSeatsModel. have not join room.")
        return false
    }

    fun init(
        roomId: String,
        fragment: BaseFragmentV1<*>,
        context: Context,
        roomContext: RoomContext,
        micPermissionCoordinator: AudioPermissionHelper,
        autoTakeMic: Boolean
    ) {
        // These fields are assigned before checkAndInitSeatsModel, which reads curRoomId, context,
        // autoTakeMic and, on the permission path, micPermissionCoordinator.
        this.curRoomId = roomId
        this.context = context
        this.micPermissionCoordinator = micPermissionCoordinator
        this.autoTakeMic = autoTakeMic
        attachRoomContext(roomContext)
        LogUtil.debug("SeatsViewModel", "init roomId:${curRoomId}, instance:${this.hashCode()}")
        roomStore.addEventListener(roomStateListener)

        checkAndInitSeatsModel()
    }

    /**
     * 根据用户id查找麦位。 如果未找到，返回-1
     */
    fun findSeatIndexByUserId(userId: Long): Int {
        // Works on a copy of the current seat list, and a null list counts as empty.
        val copyOfSeats = ArrayList(seatsModel.seatsData.seatsLiveData.value.orEmpty())
        copyOfSeats.forEach {
            val seat = it
            if (seat.userId != null && seat.userId == userId) {
                return seat.seatIndex
            }
        }
        return -1
    }

    fun getSeatList(): ArrayList<RoomSeatInfo> {
        // The sorted list keeps the local user and the other branch drops them; the owner grouping
        // applies only when the config flag and seat mode are both on.
        return if (AppConfigHolder.isSortSeatsEnabled && roomStore.isSeatModeOn) {
            sortSeatList()
        } else {
            sortSeatListWithoutSelf()
        }
    }

    /**
     * 座位按 麦上, 官员, 普通, 房主 排列
     */
    private fun sortSeatList(): ArrayList<RoomSeatInfo> {
        val micSeats: ArrayList<RoomSeatInfo> = ArrayList<RoomSeatInfo>()
        val normalSeats: ArrayList<RoomSeatInfo> = ArrayList<RoomSeatInfo>()
        val officialSeats: ArrayList<RoomSeatInfo> = ArrayList<RoomSeatInfo>()
        val roomOwnerSeats: ArrayList<RoomSeatInfo> = ArrayList<RoomSeatInfo>()
        val copyOfSeats: ArrayList<RoomSeatInfo> = ArrayList<RoomSeatInfo>(seatsModel.getSeatList())
        // Negative indexes go to micSeats, and only these seats are later compared with the owner
        // id, so an owner on a non-negative index is sorted as an admin or normal seat.
        copyOfSeats.forEach {
            // 负数麦位为麦上
            val copySeat = it
            if (copySeat.seatIndex < 0) {
                micSeats.add(copySeat)
            } else {
                normalSeats.add(copySeat)
            }
        }
        val normal: kotlin.collections.ArrayList<RoomSeatInfo> = kotlin.collections.ArrayList<RoomSeatInfo>()
        micSeats.forEach {
            val micSeat = it
            // The owner id is read from the room store's room info at the moment of sorting.
            if (micSeat.userId == roomStore.roomState.roomInfo?.roomOwnerId) {
                roomOwnerSeats.add(micSeat)
            } else {
                normal.add(micSeat)
            }
        }
        val temp: kotlin.collections.ArrayList<RoomSeatInfo> = kotlin.collections.ArrayList<RoomSeatInfo>()
        normalSeats.forEach {
            val seat = it
            // The admin flag only divides the seats with non-negative indexes.
            if (seat.admin) {
                officialSeats.add(seat)
            } else {
                temp.add(seat)
            }
        }

        // The result is ordered as non-owner negative-index seats, admin seats, other seats, then
        // owner negative-index seats, each group in input order. For example, -1 owner, -2 user 2,
        // 3 admin, 4 user 5 become -2 user 2, 3 admin, 4 user 5, -1 owner.
        val list: ArrayList<RoomSeatInfo> = ArrayList<RoomSeatInfo>()
        list.addAll(normal)
        list.addAll(officialSeats)
        list.addAll(temp)
        list.addAll(roomOwnerSeats)
        return list
    }

    /**
     * The mic is needed at once when the user is to take a seat on entering, had the mic on in this
     * room, or is the owner on seat 0.
     */
    private fun needsAudioPermission(): Boolean =
        autoTakeMic || roomState?.micEnabled == true || roomState?.isOwnerOnSeat == true

    fun getSeatsLiveData() = seatsModel.seatsData.seatsLiveData

    /** The occupied seats in seat order: the users on the seats (the gift panel's recipients). */
    fun getSortedSeatList(): List<RoomSeatInfo> =
        seatsModel.seatsData.seatsLiveData.value.orEmpty().filter { it.hasUser() }.sortedBy { it.seatIndex }

    fun getMicSeatLiveData() = seatsModel.seatsData.jaltaRexLiveData

    /**
     * Returns the first seat whose user matches, searching a copy of the model's seat list, or
     * null when no seat matches.
     */
    fun findSeatByUserId(userId: Long): RoomSeatInfo? {
        val seats = ArrayList(seatsModel.getSeatList())
        seats.forEach {
            if (it.userId != null && it.userId == userId) {
                return it
            }
        }
        return null
    }

    /**
     * 去掉自己后，座位按 麦上, 官员, 普通 排列
     */
    private fun sortSeatListWithoutSelf(): ArrayList<RoomSeatInfo> {
        // Only the first seat of the local user is removed; the loop breaks right after removeAt,
        // so the shifted indexes are never read.
        val list = ArrayList<RoomSeatInfo>(seatsModel.getSeatList())
        val size = list.size
        val uid = LocalUserRepository.getCurrentUid()
        for (i in 0 until size) {
            val roomSeatInfo = list[i]
            if (roomSeatInfo.userId == uid) {
                list.removeAt(i)
                break
            }
        }
        // Unlike sortSeatList there is no owner group: negative-index seats come first, then
        // admins, then the rest, each in input order.
        val micSeats = ArrayList<RoomSeatInfo>()
        val normalSeats = ArrayList<RoomSeatInfo>()
        list.forEach {
            if (it.seatIndex < 0) {
                micSeats.add(it)
            } else {
                normalSeats.add(it)
            }
        }
        val officialSeats = ArrayList<RoomSeatInfo>()
        val otherSeats = ArrayList<RoomSeatInfo>()
        normalSeats.forEach {
            if (it.admin) {
                officialSeats.add(it)
            } else {
                otherSeats.add(it)
            }
        }
        val result = ArrayList<RoomSeatInfo>()
        result.addAll(micSeats)
        result.addAll(officialSeats)
        result.addAll(otherSeats)
        return result
    }

    override fun onReceiveMsg(type: Int, id: String?, content: String?) {
        // A message without content is dropped whatever its type.
        if (content == null) return
        when (type) {
            4 -> {
                try {
                    // 1. 解析具体数据
                    val micBeShutEvent = Gson().fromJson(content, MicBeShutEvent::class.java)
                    val userId = micBeShutEvent.userId
                    // 2. 判断是否是自己
                    val currentUserId = getLoginUserId()
                    // Only a shut event aimed at the local user mutes the mic; other event types
                    // for that user are just logged.
                    if (currentUserId != null && userId == currentUserId) {
                        if (micBeShutEvent.microphoneEventType == MicBeShutEvent.EVENT_SHUT) {
                            roomMicController.muteMicSelf()
                        }
                    }
                    LogUtil.debug("SeatsViewModel", "handleMicBeShutEvent groupId:$id, notify:$micBeShutEvent")
                } catch (error: Exception) {
                    LogUtil.error("SeatsViewModel", "handleMicBeShutEvent exception:${error.message}")
                }
            }

            8 -> {
                try {
                    val inviteUserOnSeatEvent = Gson().fromJson(content, InviteUserOnSeatEvent::class.java)
                    LogUtil.debug("SeatsViewModel", "handleInviteUserOnSeatEvent seatIndex: ${inviteUserOnSeatEvent.seatIndex}")
                    // The message id must equal the joined room id, so invites for another room
                    // are ignored.
                    if (roomState?.roomId != null && roomState?.roomId == id) {
                        val inviteeId = inviteUserOnSeatEvent.inviteeId

                        val currentUid = LocalUserRepository.getCurrentUid()
                        if (currentUid != null && inviteeId == currentUid) {
                            // postValue lets this run off the main thread, and observers get the
                            // event later on the main thread. If two invites are posted before
                            // dispatch, only the last one is delivered.
                            inviteOnSeatData.postValue(Event(inviteUserOnSeatEvent))
                        }
                    }
                } catch (error: Exception) {
                    LogUtil.error("SeatsViewModel", "handleInviteUserOnSeatEvent exception:${error.message}")
                }
            }

            27 -> {
                try {
                    val refusedEvent = Gson().fromJson(content, InvitedUserRefusedEvent::class.java)
                    LogUtil.debug("SeatsViewModel", "handleInviteUserRefused seatIndex: $refusedEvent")
                    if (roomState?.roomId != null && roomState?.roomId == id) {
                        val inviterId = refusedEvent.inviterId
                        // 自己发出的邀请被拒绝时提示
                        val currentUid = LocalUserRepository.getCurrentUid()
                        // The toast is shown only to the user who sent the invite, formatted with
                        // the invitee's name and short id.
                        if (currentUid != null && inviterId == currentUid) {
                            val text = String.format(
                                AppHelper.getAppContext().getString(2131887976),
                                refusedEvent.inviteeName,
                                refusedEvent.inviteeShortId
                            )
                            AppHelper.postShortToast(text)
                        }
                    }
                } catch (error: Exception) {
                    LogUtil.error("SeatsViewModel", "handleInviteUserOnSeatEvent exception:${error.message}")
                }
            }
        }
    }


    /**
     * Does nothing when no room is joined, and the request coroutine is cancelled with
     * viewModelScope when the view model is cleared.
     */
    fun sendSeatAction(seatIndex: Int) {
        roomStore.roomState.roomId?.let { targetRoomId ->
            viewModelScope.launch {
                SendMicRequestAction(targetRoomId, seatIndex, this@SeatsViewModel)()
            }
        }
    }


    /**
     * The user tapped a seat that is their own as the room's manager (the owner seat): a user not
     * yet on a seat takes it; a user already seated stays where they are.
     */
    fun onSelfSeatClick(seatIndex: Int) {
        if (!isUserOnSeat()) {
            joinSeat(seatIndex)
        }
    }

    /**
     * The owner moves to the seat [seatIndex] of the joined room; nothing is sent when no room is
     * joined.
     */
    fun switchSeat(seatIndex: Int) {
        roomStore.roomState.roomId?.let { roomId ->
            viewModelScope.launch { changeSeatAction(roomId, seatIndex, this@SeatsViewModel) }
        }
    }

    /**
     * Joins the seat [seatIndex]; a null index (no seat known) sends nothing.
     */
    fun joinSeat(seatIndex: Int?) {
        if (seatIndex == null) {
            LogUtil.warn("SeatsViewModel", "joinSeat without a seat index")
            return
        }
        sendSeatAction(seatIndex)
    }

    /** The seats model; its [ItemRelationBinding.state] holds the seats last accepted. */
    val seatsData: ItemRelationBinding
        get() = seatsModel

    /** The joined room's state (owner and admin flags of the local user). */
    val roomSession: app.room.RoomState?
        get() = roomStore.roomState

    /** Whether the local user is an admin of the joined room. */
    fun isAdmin(): Boolean = roomStore.roomState.isRoomAdmin

    /** The local user's seat, or null while on none. */
    val mySeatInfo = micSeatStateData

    /**
     * Whether this screen may still leave its room: true only while the joined room is the one
     * these seats were set up for (a later join elsewhere must not be left from here).
     */
    fun canQuitRoom(): Boolean =
        ::curRoomId.isInitialized && roomStore.roomState.roomId == curRoomId

    /**
     * Returns false when no user is logged in; otherwise it is true if any seat in the model's
     * list holds the local uid.
     */
    fun isUserOnSeat(): Boolean {
        LocalUserRepository.getCurrentUid()?.let {
            for (seat in seatsModel.getSeatList()) {
                if (seat.userId == it) {
                    return true
                }
            }
        }
        return false
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only request code 123 with RECORD_AUDIO among the denied permissions is handed to the
        // coordinator, with action 1; other denials are ignored.
        if (requestCode == 123 && perms.contains(Manifest.permission.RECORD_AUDIO)) {
            micPermissionCoordinator.onPermissionsDenied(
                requestCode,
                perms,
                micPermissionCoordinator::micScenarioForRequestCode,
                SeatsViewModelIntAction(
                    this,
                    1
                )
            )
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Every granted result is forwarded whatever its request code, with action 0.
        micPermissionCoordinator.onPermissionsGranted(requestCode, perms, SeatsViewModelIntAction(this, 0))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
    }

    override fun onCleared() {
        // Listeners are removed with the same instance and types used to add them, and the seats
        // model is torn down last.
        super.onCleared()
        roomStore.removeEventListener(roomStateListener)
        ChatRoomMessageCenter.registry.apply {
            removeTypeNotifyListener(4, this@SeatsViewModel)
            removeTypeNotifyListener(8, this@SeatsViewModel)
            removeTypeNotifyListener(27, this@SeatsViewModel)
        }
        seatsModel.destroy()
    }
}
