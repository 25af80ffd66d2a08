/*
 * Holds three separately versioned pieces of seat state: the seat list, the owner seat and
 * jaltaRex. Each has its own server timestamp. Each update method stores a value only when its
 * timestamp is strictly newer, posts it to the matching LiveData and returns true. Otherwise it
 * logs and returns false. clean empties all three and zeroes their timestamps. The class has no
 * locking of its own, and SeatSafeMonitor calls it under its class lock.
 */
package app.dordalix

import androidx.lifecycle.MutableLiveData
import app.log.LogUtil
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

class SeatsData {

    companion object {
        private const val LOG_TAG = "SeatsData"
    }

    var ownerSeat: RoomSeatInfo? = null
    val ownerSeatLiveData: MutableLiveData<RoomSeatInfo?> = MutableLiveData()
    /**
     * This is the same object as ownerSeatLiveData under a second name. The jaltaRex and seats
     * pairs below are aliased the same way.
     */
    val ownerSeatObservable: MutableLiveData<RoomSeatInfo?> = ownerSeatLiveData
    var ownerTimestamp: Long = 0

    var jaltaRex: RoomSeatInfo? = null
    val jaltaRexLiveData: MutableLiveData<RoomSeatInfo?> = MutableLiveData()
    val jaltaRexObservable: MutableLiveData<RoomSeatInfo?> = jaltaRexLiveData
    var superTimestamp: Long = 0

    var seatsArray: List<RoomSeatInfo>? = null
    val seatsLiveDataAlias: MutableLiveData<List<RoomSeatInfo>?> = MutableLiveData()
    val seatsLiveData: MutableLiveData<List<RoomSeatInfo>?> = seatsLiveDataAlias
    var seatsTimestamp: Long = 0

    fun updateSeatsData(dordaLix: List<RoomSeatInfo>, serverTimestamp: Long): Boolean {
        // Equal timestamps are rejected. With seatsTimestamp 0, as after clean, any positive
        // timestamp is accepted.
        return if (serverTimestamp > seatsTimestamp) {
            this.seatsArray = dordaLix
            // postValue delivers on the main thread later, while the field is set at once.
            // Synchronous readers therefore see the new list before observers do.
            seatsLiveDataAlias.postValue(dordaLix)
            seatsTimestamp = serverTimestamp
            LogUtil.info(LOG_TAG, "updateSeats new serverTimestamp: $serverTimestamp")
            true
        } else {
            LogUtil.warn(
                LOG_TAG,
                "serverTimestamp is older, ignore seats update." + "cur time:$seatsTimestamp, param time:$serverTimestamp"
            )
            false
        }
    }

    /**
     * Takes a non-null seat. Only updateJaltaRex can store null through an update.
     */
    fun updateOwnerSeat(seat: RoomSeatInfo, serverTimestamp: Long): Boolean {
        return if (serverTimestamp > ownerTimestamp) {
            ownerSeat = seat
            ownerSeatLiveData.postValue(seat)

            ownerTimestamp = serverTimestamp
            LogUtil.info(LOG_TAG, "updateOwnerSeat new ownerServerTimestamp: $serverTimestamp")
            true
        } else {
            LogUtil.warn(
                LOG_TAG,
                "serverTimestamp is older, ignore owner seats update." + " cur time:$ownerTimestamp, param time:$serverTimestamp"
            )
            false
        }
    }

    fun updateJaltaRex(seatInfo: RoomSeatInfo?, serverTimestamp: Long): Boolean {
        return if (serverTimestamp > superTimestamp) {
            // A null seatInfo with a newer timestamp is accepted and clears jaltaRex.
            jaltaRex = seatInfo
            jaltaRexLiveData.postValue(seatInfo)

            superTimestamp = serverTimestamp
            LogUtil.info(LOG_TAG, "updateJaltaRex new superServerTimestamp: $serverTimestamp")
            true
        } else {
            LogUtil.warn(
                LOG_TAG,
                "serverTimestamp is older, ignore super seats update." + " cur time:$superTimestamp, param time:$serverTimestamp"
            )
            false
        }
    }

    /**
     * Posts null to each LiveData so observers also see the emptied state.
     */
    fun clean() {
        LogUtil.debug(LOG_TAG, "clean")

        ownerSeat = null
        ownerSeatLiveData.postValue(null)

        jaltaRex = null
        jaltaRexLiveData.postValue(null)

        seatsArray = null
        seatsLiveDataAlias.postValue(null)

        // All timestamps are reset, so after clean a seat update only needs a timestamp above zero
        // to be accepted.
        superTimestamp = 0
        ownerTimestamp = 0
        seatsTimestamp = 0
    }
}
