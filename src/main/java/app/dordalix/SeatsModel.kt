package app.dordalix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.log.LogUtil
import com.telvilia.chatroom.model.seats.seatnotify.data.RoomSeatLevel
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import kotlinx.coroutines.launch

/**
 * The seats of the room SeatsViewModel shows: the owner seat, the special seat and the regular
 * seats, kept newest-first by server timestamp in [seatsData], and the local user's own seat.
 */
class SeatsModel {

    private var roomId: String? = null
    private var uid: Long? = null
    private var viewModel: ViewModel? = null

    /** Whether the local user's mic was on when the model was set up. */
    var micOn: Boolean? = null
        private set

    /** Whether the room screen asked to take a seat automatically on entering. */
    var autoTakeMic = false
        private set

    val seatsData = SeatsData()

    /** The seat state, under the name the seats screen reads. */
    val state: SeatsData
        get() = seatsData

    /** The local user's seat, or null while the user is on none. */
    val micStateData = MutableLiveData<RoomSeatInfo?>()

    /** Whether the local user's seat has its voice blocked; null while the user is on no seat. */
    val micLockData = MutableLiveData<Boolean?>()

    /** The room's seat level (seat art). */
    val roomSeatLevelLiveData = MutableLiveData<RoomSeatLevel>()

    /** The same live data as [roomSeatLevelLiveData], under the name the seat widgets observe. */
    val micUpdateData: MutableLiveData<RoomSeatLevel> = roomSeatLevelLiveData

    /** Set after a seat-change message has been applied to the seats. */
    val seatsUpdated = MutableLiveData<Boolean>()

    fun getRoomId(): String? = roomId

    /** Sets the model up for [roomId] and the local user [uid], then loads the seats. */
    fun initSeatsModel(roomId: String, uid: Long?, micOn: Boolean?, viewModel: ViewModel, autoTakeMic: Boolean) {
        if (this.roomId != roomId) {
            seatsData.clean()
        }
        this.roomId = roomId
        this.uid = uid
        this.micOn = micOn
        this.viewModel = viewModel
        this.autoTakeMic = autoTakeMic
        LogUtil.info("SeatsModel", "initSeatsModel roomId:$roomId, uid:$uid, micOn:$micOn, autoTakeMic:$autoTakeMic")
        // The room's seat notifications (type 1, every seat of the room) keep the seats current.
        chatroom.message.ChatRoomMessageCenter.registry.removeTypeNotifyListener(1, seatNotifyListener)
        chatroom.message.ChatRoomMessageCenter.registry.addTypeNotifyListener(1, seatNotifyListener)
        fetchDordaLix()
    }

    /** Loads the seat snapshot of the room from the server. */
    fun fetchDordaLix() {
        val scope = viewModel?.viewModelScope ?: return
        scope.launch { fetchDordaLixCoroutine(this@SeatsModel) }
    }

    fun updateOwnerSeat(seat: RoomSeatInfo, serverTimestamp: Long): Boolean =
        seatsData.updateOwnerSeat(seat, serverTimestamp)

    fun updateSpecialSeat(seat: RoomSeatInfo?, serverTimestamp: Long): Boolean =
        seatsData.updateJaltaRex(seat, serverTimestamp)

    fun updateDordaLix(seats: List<RoomSeatInfo>, serverTimestamp: Long): Boolean =
        seatsData.updateSeatsData(seats, serverTimestamp)

    /** Whether the local user was on a seat at the last seat update. */
    private var seated = false

    /** Finds the local user's seat among the regular, owner and special seats. */
    fun updateSeatsAndOwner(seats: List<RoomSeatInfo>, ownerSeat: RoomSeatInfo?, specialSeat: RoomSeatInfo?) {
        val localUid = uid
        val mySeat = if (localUid == null) null else (seats + listOfNotNull(ownerSeat, specialSeat)).firstOrNull { it.userId == localUid }
        micStateData.postValue(mySeat)
        micLockData.postValue(mySeat?.blockVoice)
        // The voice channel follows the seat: a seated user is a broadcaster the room hears, any
        // other user an audience member (ChatRoomSession.setClientRole: 1 and 2).
        val onSeat = mySeat != null
        if (onSeat != seated) {
            seated = onSeat
            roomstate.RoomState.dataSource.rtcManager.setClientRole(if (onSeat) 1 else 2)
        }
    }

    /** The seats last accepted: the owner's (index -1) and special seats, then the regular ones. */
    fun getSeatList(): List<RoomSeatInfo> = listOfNotNull(seatsData.ownerSeat, seatsData.jaltaRex) + seatsData.seatsArray.orEmpty()

    private val seatNotifyListener = app.chatroom.reception.RoomNotifyListener(4, this)

    fun destroy() {
        seated = false
        chatroom.message.ChatRoomMessageCenter.registry.removeTypeNotifyListener(1, seatNotifyListener)
        seatsData.clean()
        roomId = null
        viewModel = null
    }
}
