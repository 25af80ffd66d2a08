/*
 * Turns chat room speaking notifications into UI and audio reactions, with kind choosing the
 * target: a seat wave animation, an inactivity timer reset, or a check that mutes speakers who are
 * not on a seat. Only onRoomUpdated does work; onRoomEntered and onRoomLeft are empty. Its first
 * argument is compared against broadcast uids, the second against user ids and the third against a
 * threshold, and for the wave kinds a match on either id is enough. The mute check reads seat data
 * under a lock on the SeatSafeMonitor class.
 */
package app.chatroom.seat

import android.os.SystemClock
import app.velnevan.InactiveConditionWatcher
import app.velnevan.WatchState as InactiveState
import app.log.LogUtil
import app.login.LocalUserRepository
import app.media.effect.ActivityShareBinding
import app.room.ui2.RoomOverlayController
import app.dordalix.SeatSafeMonitor
import app.seat.SeatsWidgetWrapper
import app.ui.anim.WaveRunnable
import com.telvilia.chatroom.manager.ChatRoomEventListener
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.vgo.R
import com.telvilia.widget.widget.anim.WaveView

/**
 * The type of target depends on kind: 0 OwnerSeatWidgetWrapper, 1 SeatsWidgetWrapper, 2
 * RoomOverlayController, 3 InactiveConditionWatcher, any other SeatSafeMonitor.
 */
class SeatSpeakListener(
    val kind: Int,
    val target: Any?
) : ChatRoomEventListener {

    /** A listener whose [target] is the handler of seat list updates ([onSeats]). */
    constructor(kind: Int, onSeats: (app.dordalix.SeatListUpdate) -> Unit) : this(kind, onSeats as Any?)

    override fun onRoomEntered() {
    }

    override fun onRoomUpdated(i: Int, l: Long?, i1: Int) {
        when(kind){
            // Owner seat: the wave plays when the avatar's tagged seat matches l by user id or,
            // failing that, i by broadcast uid; e.g. tag user 10, l null, broadcast uid 77 and i
            // 77 plays it, while i 78 returns. An avatar without a RoomSeatInfo tag never waves.
            0 -> {
                (target as OwnerSeatWidgetWrapper).apply {
                if (binding.avatar.tag is RoomSeatInfo) {
                    val vAvatar = binding.avatar
                    val roomSeatInfo = vAvatar.tag as RoomSeatInfo
                    if (l == null || roomSeatInfo.userId != l) {
                        val broadcastUid = roomSeatInfo.userBroadcastUid
                        if (broadcastUid == null || broadcastUid != i) {
                            return
                        }
                    }
                    // The wave starts through a WaveRunnable posted to the view's animHandler.
                    binding.waveView.run { animHandler.post(WaveRunnable(this,2))}
                }
            }
            }

            1 -> {
                (target as SeatsWidgetWrapper).run{
                    // Seat list: the seat is looked up by i and l, its view is taken at child
                    // position seatIndex of the recycler, and the wave runs only if that view's
                    // tag still equals the seat's user id, so a view now tagged with another user
                    // stays still.
                    seatAdapter.findSeatByUser(i, l)?.let { info ->

                        seatRecycler.getChildAt(info.seatIndex)?.findViewById<WaveView>(R.id.avatar_wave_view)
                            ?.let {
                                info.userId?.let{ userId ->
                                    if(userId == it.tag) {
                                        it.run { animHandler.post(WaveRunnable(this,2))}
                                    }
                                }
                            }
                    }
                }
            }

            2 -> {
                (target as RoomOverlayController).apply {
                // Overlay avatar: same match rule as kind 0, with the frame loader cast to the
                // share binding.
                val shareBinding = frameLoader as ActivityShareBinding

                if (shareBinding.avatarView.tag is RoomSeatInfo) {
                    val vAvatar = shareBinding.avatarView
                    val roomSeatInfo = vAvatar.tag as RoomSeatInfo
                    if (l == null || roomSeatInfo.userId != l) {
                        val broadcastUid = roomSeatInfo.userBroadcastUid
                        if (broadcastUid == null || broadcastUid != i) {
                            return
                        }
                    }

                    (shareBinding.seatWaveView as WaveView).run{ animHandler.post(WaveRunnable(this,2))}
                }
            }
            }

            3 -> {
                // Inactivity: only a non-zero i equal to the local user's broadcast uid counts,
                // and only when i1 reaches threshold.
                if(i != 0 && LocalUserRepository.currentUser?.broadcastUid == i ) {
                    (target as InactiveConditionWatcher).apply {
                        if (i1 >= threshold) {
                            (primary as InactiveState).aloneTime = SystemClock.elapsedRealtime()
                            if (countingDown) {
                                cancelCountDown()
                                startCountDown()
                            }
                            LogUtil.debug("InactiveWatcher", "notifyUserSpeak")
                        }
                    }
                }
            }

            else -> {
                // Mute check: i 0 is ignored, as is any call while the monitor is disabled.
                if(i != 0) {
                    (target as SeatSafeMonitor).run {
                        if (!enabled) {
                            return
                        }
                        val now = SystemClock.elapsedRealtime()
                        // Runs at most once per 1000 ms per monitor: lastTimestamp moves forward
                        // before the seat data is read, so a call that then finds no data still
                        // starts a new window.
                        if (now - lastTimestamp > 1000L) {
                            lastTimestamp = now
                            synchronized(SeatSafeMonitor::class.java) {
                                val data = this.seatsData
                                val seats = data.seatsArray
                                val ownerSeat = data.ownerSeat

                                if (ownerSeat == null || seats == null) {
                                    LogUtil.debug("SeatSafeMonitor", "checkUserSpeakButNotOnMicOrBlockVoice. but seat data have not update yet. still null.")

                                    return
                                }
                                var curOnMic = false
                                // The owner seat's broadcast uid counts as on mic without checking
                                // its blockVoice; any other uid must match the special seat or a
                                // seat whose voice is not blocked.
                                val localBroadcastUid = ownerSeat.userBroadcastUid
                                if (localBroadcastUid == null || i != localBroadcastUid) {
                                    val jaltaRex = seatsData.jaltaRex
                                    val spBroadcastUid = jaltaRex?.userBroadcastUid
                                    var isSpBroadcastUid = false
                                    if(jaltaRex != null && spBroadcastUid != null && i == spBroadcastUid && !jaltaRex.blockVoice) {
                                        isSpBroadcastUid = true
                                    }
                                    if(!isSpBroadcastUid)  {
                                        for (seat in seats) {
                                            val seatUid = seat?.userBroadcastUid
                                            if (seat != null && seatUid != null && i == seatUid && !seat.blockVoice) {
                                                curOnMic = true
                                                break
                                            }
                                        }
                                        // Example: uid 55 sitting on a seat with blockVoice true,
                                        // and not on the owner or special seat, is not on mic and
                                        // is muted; the mutedUids check keeps later calls from
                                        // muting it again.
                                        if (!curOnMic) {
                                            if (i != 0) {
                                                if(!mutedUids.containsKey(i)) {
                                                    muteRemoteUser(i, true)
                                                    LogUtil.warn("SeatSafeMonitor", "checkUserSpeakButNotOnMicOrBlockVoice.  mute broadcastUid: " + i + " , thread:" + Thread.currentThread().name + ", instance:" + hashCode())
                                                }
                                            }
                                            return
                                        }
                                    }
                                }
                                // Reached only when i is on mic: a uid muted earlier is unmuted,
                                // others are left alone.
                                if (i != 0 && mutedUids.containsKey(i)) {
                                    muteRemoteUser(i, false)
                                    LogUtil.info("SeatSafeMonitor", "checkUserSpeakButNotOnMicOrBlockVoice.  is on mic and mic open now, unMute broadcastUid: " + i + " , thread:" + Thread.currentThread().name + ", instance:" + hashCode())
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    override fun onRoomLeft() {
    }

}
