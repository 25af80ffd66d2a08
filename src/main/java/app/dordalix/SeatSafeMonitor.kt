/*
 * Keeps remote audio mutes in step with room seat state. Three entry points feed seatsData: seat
 * lists, the owner seat and the jaltaRex seat. SeatsData drops any update whose server timestamp
 * is not newer. When an accepted update puts a broadcast uid from mutedUids on a seat,
 * muteRemoteUser unmutes it through the RTC engine and removes it from the map. cleanupRoom resets
 * the seat data and unmutes every uid still recorded. Every method locks on the SeatSafeMonitor
 * class object, so all instances share one lock, and the nested calls re-enter it.
 */
package app.dordalix

import app.ui.dispatch3.AnalyticsEvent
import app.chatroom.proto.RoomSeatUtil
import app.chatroom.reception.RoomNotifyListener
import app.chatroom.seat.SeatSpeakListener
import app.createroom.ui.RoomEventListener
import app.log.LogUtil
import app.login.LocalUserRepository
import roomstate.RoomState
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import app.chatroom2.ForegroundStopper
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class SeatSafeMonitor {

    companion object {
        private const val LOG_TAG = "SeatSafeMonitor"
    }

    /**
     * Only updateSeats and cleanupRoom compare against this. While it is null, updateSeats never
     * matches, because its roomId parameter is non-null.
     */
    var roomId: String? = null
    var lastTimestamp: Long = 0
    /**
     * Only gates the analytics report sent when a mute succeeds. Muting itself works without it.
     */
    var roomInfo: ForegroundStopper? = null
    /**
     * Keys are broadcast uids whose mute the engine accepted with code 0. The value is always
     * true, and only key membership is checked.
     */
    internal val mutedUids = ConcurrentHashMap<Int, Boolean>()
    /**
     * When false, updateSeatList stops before unmuting, but seatsData has already stored the list.
     * The owner and jaltaRex paths do not check this flag.
     */
    var enabled = true

    /**
     * observer
     */
    private val seatsObserver = SeatSpeakListener(4) { data ->
        updateSeats(data.seats, data.serverTimestamp, data.roomId)
    }

    private val ownerSeatObserver = RoomEventListener(5) { data ->
        updateRoomOwnerSeat(data.seatInfo, data.serverTimestamp, data.roomId)
    }

    private val jaltaRexObserver = RoomNotifyListener(3) { data ->
        updateJaltaRex(data.seatInfo, data.serverTimestamp, data.roomId)
    }

    /** What the post-login init registers: this monitor's speaking check (the volumes), its room (joins and leaves), its seats. */
    val seatListener = SeatSpeakListener(4, this)
    val roomListener = RoomEventListener(5, this)
    // The seat notifications (type 1) carry all the seats, which this monitor's own branch of the
    // listener applies: the seats, the super seat and the owner seat.
    val messageListener = RoomNotifyListener(3, this)

    /**
     * Stores the latest accepted seats. Its boolean results decide whether any unmute check runs.
     */
    internal val seatsData = SeatsData()

    /**
     * cross thread
     */
    fun updateRoomOwnerSeat(
        ownerSeat: RoomSeatInfo,
        timestamp: Long,
        roomId: String
    ) {
        // This lock is shared across all instances. Java monitors are reentrant, so the nested
        // synchronized call inside muteRemoteUser does not deadlock.
        synchronized(SeatSafeMonitor::class.java) {
            // Accepts only a strictly newer timestamp. For example, with ownerTimestamp 100, an
            // update at 100 is dropped and one at 101 is applied.
            if (seatsData.updateOwnerSeat(ownerSeat, timestamp)) {
                val currentOwnerSeat = seatsData.ownerSeat
                LogUtil.debug(LOG_TAG, "updateRoomOwnerSeat ownerSeat:$currentOwnerSeat, thread:${Thread.currentThread().name}")
                // Unmutes only a seat user this monitor muted itself. It needs both userId and
                // userBroadcastUid to be non-null.
                if (null != currentOwnerSeat?.userId && null != currentOwnerSeat.userBroadcastUid && mutedUids.containsKey(currentOwnerSeat.userBroadcastUid)) {
                    // On success the uid leaves mutedUids, so a repeated owner update does not
                    // unmute it again.
                    muteRemoteUser(currentOwnerSeat.userBroadcastUid, false)
                    LogUtil.info(LOG_TAG, "updateRoomOwnerSeat un mute room owner, uid:${currentOwnerSeat.userId}, broadcastUid:${currentOwnerSeat.userBroadcastUid}")
                }
            }
        }
    }

    fun updateJaltaRex(
        seatInfo: RoomSeatInfo?,
        timestamp: Long,
        roomId: String,
    ) {
        synchronized(SeatSafeMonitor::class.java) {
            if (seatsData.updateJaltaRex(seatInfo, timestamp)) {
                val jaltaRex = seatsData.jaltaRex
                LogUtil.debug(LOG_TAG, "updateJaltaRexData jaltaRex:$jaltaRex, thread:${Thread.currentThread().name}")
                if (null != jaltaRex?.userId && null != jaltaRex.userBroadcastUid && mutedUids.containsKey(jaltaRex.userBroadcastUid)) {
                    muteRemoteUser(jaltaRex.userBroadcastUid, false)
                    LogUtil.info(LOG_TAG, "updateJaltaRexData un mute, uid:${jaltaRex.userId}, broadcastUid:${jaltaRex.userBroadcastUid}")
                }
            }
        }
    }

    /**
     * cross thread
     */
    fun updateSeats(
        list: List<RoomSeatInfo>,
        timestamp: Long,
        roomId: String
    ) {
        synchronized(SeatSafeMonitor::class.java) {
            // The room check comes first. Because of short-circuiting, an update for another room
            // never advances seatsTimestamp.
            if (roomId == this@SeatSafeMonitor.roomId && seatsData.updateSeatsData(list, timestamp)) {
                val seatsArray = seatsData.seatsArray
                if (seatsArray != null) {
                    updateSeatList(seatsArray)
                } else {
                    LogUtil.error(LOG_TAG, "seatsData.seatsArray is null!")
                }
            }
        }
    }

    private fun updateSeatList(list: List<RoomSeatInfo>) {

        synchronized(SeatSafeMonitor::class.java) {
            // Returns while still holding the lock. Returning from inside synchronized releases
            // it.
            if (!enabled) {
                return
            }

            LogUtil.debug(LOG_TAG, "updateSeatList " + "list:${RoomSeatUtil.joinSeatInfo(list)}, instance:${this@SeatSafeMonitor.hashCode()}")

            //对于麦上用户取消静音
            updateMicUsersMutedStatus(list)
        }
    }

    /**
     * 清除麦位缓存
     * 清除静音回调缓存
     */
    fun cleanupRoom(roomId: String?) {
        synchronized(SeatSafeMonitor::class.java) {
            // Updates for any other room are ignored. A null argument matches only while
            // this.roomId is also null.
            if (roomId == this@SeatSafeMonitor.roomId) {
                LogUtil.debug(LOG_TAG, "cleanupRoom. roomId: $roomId")

                // The stored seats are cleared before the mutes are reverted.
                seatsData.clean()
                revertMuted()
            }
        }
    }

    private fun updateMicUsersMutedStatus(seats: List<RoomSeatInfo>) {

        synchronized(SeatSafeMonitor::class.java) {
            // Collects the unmuted uids only for the single log line below.
            val unMutedIdList = ArrayList<Int>()
            seats.forEach {
                // 取消静音
                if (null != it.userBroadcastUid && mutedUids.containsKey(it.userBroadcastUid)) {
                    muteRemoteUser(it.userBroadcastUid, false)
                    unMutedIdList.add(it.userBroadcastUid)
                }
            }

            if (unMutedIdList.size > 0) {
                LogUtil.info(LOG_TAG, "updateMicUsersMutedStatus. process unMutedCount: ${unMutedIdList.size}, idList:$unMutedIdList")
            }
        }
    }

    /**
     * 静音房间用户
     */
    internal fun muteRemoteUser(uid: Int, muted: Boolean) {
        synchronized(SeatSafeMonitor::class.java) {
            if (muted) {
                // A null engine gives -1, which counts as failure. Only code 0 records the uid.
                val code = RoomState.dataSource.rtcManager.rtcEngine?.muteRemoteAudioStream(uid, true) ?: -1
                if (code == 0) {
                    mutedUids[uid] = true
                    roomInfo?.let {
                        // putLong and putInt take the value before the key, unlike putString. A
                        // null roomId is sent as the text null, and a missing current uid is sent
                        // as 0.
                        val event = AnalyticsEvent("tech_mute_user_not_on_seat", 7)
                        event.putString("roomId", roomId ?: "null")
                        event.putLong(LocalUserRepository.getCurrentUid() ?: 0L, "curUserId")
                        event.putInt(uid, "muteId")
                        event.report()
                    }
                }
            } else {
                val code = RoomState.dataSource.rtcManager.rtcEngine?.muteRemoteAudioStream(uid, false) ?: -1
                if (code == 0) {
                    // If the unmute fails, the uid stays in the map, so a later seat update tries
                    // again.
                    mutedUids.remove(uid)
                }
            }
        }
    }

    /**
     * 将静音的用户设置为非静音
     */
    private fun revertMuted() {
        synchronized(SeatSafeMonitor::class.java) {
            // Return codes are ignored here, unlike in muteRemoteUser. The map is cleared
            // afterwards anyway, and also when the engine is null and no call is made.
            for (uid in mutedUids.keys()) {
                RoomState.dataSource.rtcManager.rtcEngine?.muteRemoteAudioStream(uid, false)
            }

            // Logging runs before the clear so the message still lists the reverted uids.
            if (mutedUids.size > 0) {
                LogUtil.info(LOG_TAG, "revertMuted.  revert to un mute:${mutedUids}")
            }

            mutedUids.clear()
        }
    }
}
