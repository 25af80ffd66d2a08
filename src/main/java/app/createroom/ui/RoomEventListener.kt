/*
 * Dispatches enter-room callbacks to one of several unrelated owners, chosen by the integer kind
 * given at construction; each branch casts owner to the type that kind expects. onEnterRoomResult
 * handles a completed join, and onEnterRoomFailed serves as the leave or failure path, as its
 * "onLeftRoom" labels show. Kinds 0 to 5 map to HomeCreateRoomViewModel, SeatsViewModel,
 * RoomPresenceTracker, GameRoomActivity, MediaVelnevanWatchDog and SeatSafeMonitor, and any other
 * kind's failures go to ChatRoomActivity. A kind paired with an owner of another type fails with a
 * ClassCastException on the first callback that casts it.
 */
package app.createroom.ui

import com.telvilia.vgo.R
import android.os.SystemClock
import roomstate.RoomState
import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener
import com.telvilia.selmeria.module.game.room.GameRoomActivity
import com.telvilia.selmeria.module.room.ChatRoomActivity
import app.ui2.DialogClickOption
import app.ui2.DialogHelper
import app.velnevan.MediaVelnevanWatchData as VelnevanWatchData
import app.velnevan.MediaVelnevanWatchDog
import app.event.Event
import app.chatroom2.ForegroundStopper
import listeners.DialogActionListener
import app.log.LogUtil
import presence.RoomPresenceTracker
import app.dordalix.SeatSafeMonitor
import app.seat.SeatsViewModel
import app.util2.AppUtils
import app.util2.TimeUtils

/**
 * Forwards enter/leave room events to [owner]; [kind] selects which kind of owner it serves.
 */
class RoomEventListener(val kind: Int, val owner: Any) : EnterRoomEventListener {

    /** A listener whose owner is the handler of owner-seat updates ([onSeat]). */
    constructor(kind: Int, onSeat: (app.dordalix.SingleSeatUpdate<com.telvilia.chatroom.repository.room.proto.RoomSeatInfo>) -> Unit) : this(kind, onSeat as Any)

    override fun onEnterRoomResult(roomId: String, isReconnected: Boolean) {
        when (kind) {
            0 -> {
                val vm = owner as HomeCreateRoomViewModel
                // Republishes the store's current info only when both the joined room and the
                // store snapshot belong to the own room, so info for another room never reaches
                // the shared live data.
                if (roomId == vm.myRoomId) {
                    val mainRoomInfo = RoomState.roomStore.roomState.roomInfo
                    if (mainRoomInfo != null && mainRoomInfo.roomId == vm.myRoomId) {
                        HomeCreateRoomViewModel.roomInfoLiveData.postValue(mainRoomInfo)
                    }
                }
            }
            1 -> {
                val vm = owner as SeatsViewModel
                if (roomId == vm.curRoomId) {
                    vm.apply {
                        // A first join initialises the seats model, while a reconnect to the same
                        // room only refetches.
                        if (!isReconnected) {
                            LogUtil.info("SeatsViewModel", "have joined room. go checkAndInitSeatsModel")
                            checkAndInitSeatsModel()
                        } else {
                            LogUtil.info("SeatsViewModel", "room reconnected, fetchDordaLix")
                            seatsModel.fetchDordaLix()
                        }
                    }
                }
            }
            2 -> {
                val vm = owner as RoomPresenceTracker
                vm.joinedAt = SystemClock.elapsedRealtime()
                vm.refresh("onJoinedRoom")
                // Cancels any earlier grace task before posting a new one, so at most one is
                // pending per tracker.
                vm.graceTask?.let { vm.handler.removeCallbacks(it) }
                val graceEnd = com.facebook.r_2(vm, 23, "onJoinedRoom_grace_end")
                // The grace callback after a join fires after 5.5 seconds, much shorter than the
                // 12.5 seconds used after leaving.
                vm.handler.postDelayed(graceEnd, 5500L)
                vm.graceTask = graceEnd
            }
            3 -> {
            }
            4 -> {
                // All reads and writes of currentData happen under the watchdog's lock, so they do
                // not interleave with other users of that lock.
                synchronized((owner as MediaVelnevanWatchDog).lock) {
                    val vm = owner as MediaVelnevanWatchDog
                    vm.handler.removeCallbacks(vm.checkTask)
                    val data = vm.currentData
                    // Existing data for the same room is kept; it is replaced only when missing or
                    // for another room, and stays null if the store has no room info.
                    if (data == null || data.roomId != roomId) {
                        vm.currentData = RoomState.roomStore.roomState.roomInfo?.let { roomInfo ->
                            VelnevanWatchData(roomId, roomInfo.channelId)
                        }
                    }
                }
                RoomState.roomStore.roomState.roomInfo?.let { roomInfo ->
                    (owner as MediaVelnevanWatchDog).run {
                        // A user count of exactly 1 marks the room as alone; for example, 1 calls
                        // markAlone and 2 calls markNotAlone.
                        if (roomInfo.usersCount == 1L) markAlone(roomId, "onJoinedRoom") else markNotAlone(roomId, "onJoinedRoom")
                    }
                }
                (owner as MediaVelnevanWatchDog).micEmptyWatcher.onJoinedRoom(roomId)
                (owner as MediaVelnevanWatchDog).inactiveWatcher.onJoinedRoom(roomId)
            }
            5 -> {
                handleOnJoinedRoom(roomId, isReconnected)
            }
        }
    }

    override fun onEnterRoomFailed(roomId: String, isMyRoom: Boolean?, code: Int, deBlockingTime: Long) {
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
                val vm = owner as RoomPresenceTracker
                // Records the leave time and resets joinedAt to 0 and currentRoom to null before
                // refreshing, so the refresh sees the left state.
                vm.leftAt = SystemClock.elapsedRealtime()
                vm.joinedAt = 0L
                vm.currentRoom = null
                vm.refresh("onLeftRoom")
                vm.graceTask?.let { vm.handler.removeCallbacks(it) }
                val graceEnd = com.facebook.r_2(vm, 23, "onLeftRoom_grace_end")
                vm.handler.postDelayed(graceEnd, 12500L)
                vm.graceTask = graceEnd
            }
            3 -> {
                // Only code 2 for the game room this activity shows stops the foreground keeping;
                // other codes and other rooms are ignored.
                if (code == 2 && roomId == (owner as GameRoomActivity).roomId) {
                    (owner as GameRoomActivity).run { ForegroundStopper.run { stopKeepAppForeground() } }
                }
            }
            4 -> {
                synchronized((owner as MediaVelnevanWatchDog).lock) {
                    val vm = owner as MediaVelnevanWatchDog
                    val data = vm.currentData
                    if (data != null) {
                        vm.apply {
                            // Clears the watched data only when it belongs to the room being left,
                            // so a late leave for an older room keeps the current data.
                            if (data.roomId == roomId) {
                                vm.currentData = null
                            }
                        }
                    }
                }
                (owner as MediaVelnevanWatchDog).stateLiveData.postValue(Event(null))
                (owner as MediaVelnevanWatchDog).micEmptyWatcher.onLeftRoom(roomId, isMyRoom, code)
                (owner as MediaVelnevanWatchDog).inactiveWatcher.onLeftRoom(roomId, isMyRoom, code)
            }
            5 -> {
                handleOnLeftRoom(roomId, isMyRoom, code, deBlockingTime)
            }
            else -> {
                (owner as ChatRoomActivity).apply {
                    // Code 2 shows a toast and closes the activity, and code 5 shows a dialog; any
                    // other code does nothing here.
                    if (code == 2) {
                        LogUtil.info("ChatRoomActivity", "handleKicked")
                        AppUtils.postShortToastRes(R.string.room_user_kicked_desc)
                        finish()
                    } else if (code == 5) {
                        LogUtil.info(
                            "ChatRoomActivity", "handleRoomDisabled, isMyRoom:" + isMyRoom +
                                    ", deBlockingTime:" + deBlockingTime
                        )
                        // Subtracts the wall-clock time from deBlockingTime, so deBlockingTime is
                        // treated as an epoch-millisecond timestamp; the first three components
                        // fill the message's format arguments.
                        val remaining = TimeUtils.splitToComponentTimes(deBlockingTime - System.currentTimeMillis())
                        DialogHelper.showMessageDialogOnlyOk(
                            this, getString(
                                if (isMyRoom == true) R.string.room_disabled_desc
                                else R.string.community_disabled_desc
                            ).format(remaining[0], remaining[1], remaining[2]),
                            DialogClickOption(2), true,
                            DialogActionListener(this, 4)
                        )
                    }
                }
            }
        }
    }

    /**
     * Synchronises on the SeatSafeMonitor class rather than the instance, so joins and leaves are
     * serialised across all monitors.
     */
    private fun handleOnJoinedRoom(roomId: String, isReconnected: Boolean) {
        val vm = owner as SeatSafeMonitor
        androidx.privacysandbox.ads.adservices.java.internal.a_2.n(
            "handleOnJoinedRoom, roomId: ", roomId, ", preRoomId: ", vm.roomId, "SeatSafeMonitor"
        )
        synchronized(SeatSafeMonitor::class.java) {
            val preRoomId = vm.roomId
            // When switching directly to another room, the previous room is cleaned up before the
            // new id is recorded, so no room is left uncleaned.
            if (preRoomId != null && preRoomId != roomId) {
                // switch to a new room, clean old room first
                LogUtil.info(
                    "SeatSafeMonitor",
                    "handleOnJoinedRoom, switch to a new room. clean old room first"
                )
                vm.cleanupRoom(preRoomId)
            }
            vm.roomId = roomId
            // Uses the monotonic elapsed-realtime clock, which is unaffected by changes to the
            // wall clock.
            vm.lastTimestamp = SystemClock.elapsedRealtime()
        }
    }

    private fun handleOnLeftRoom(roomId: String, isMyRoom: Boolean?, code: Int, deBlockingTime: Long) {
        val vm = owner as SeatSafeMonitor
        vm.apply {
            synchronized(SeatSafeMonitor::class.java) {
                LogUtil.debug("SeatSafeMonitor", "handleOnLeftRoom, isCurRoom:" + (roomId == vm.roomId))
                // A leave for a room other than the current one is ignored, so a late callback
                // cannot clear the room just joined.
                if (roomId == vm.roomId) {
                    // left the current room, clean it up
                    cleanupRoom(roomId)
                    vm.roomId = null
                }
            }
        }
    }
}
