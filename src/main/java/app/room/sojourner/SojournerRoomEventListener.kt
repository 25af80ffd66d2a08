/*
 * Reacts to room enter results and enter failures, with the behavior picked by eventType. Kind 1
 * keeps ImRepairHelper's in-room flag, stay tracking, country condition and stay timer. Any other
 * kind clears MatchGameRoomController.currentRoomId after a failure with result 2. Each public
 * callback runs the kind's handling first and then calls onRoomConnectionStateChanged with
 * CONNECTED or DISCONNECTED, which subclasses may override.
 */
package app.room.sojourner

import app.game.match.MatchGameRoomController
import app.log.LogUtil
import app.login.LocalUserRepository
import roomstate.RoomState
import app.viewmodel.ImRepairHelper
import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener

open class SojournerRoomEventListener(val eventType: Int) : EnterRoomEventListener {

    /** The sojourner tracking listener (kind 1), for a subclass that also follows [onRoomConnectionStateChanged]. */
    constructor() : this(1)

    /**
     * The room was joined ([RoomState.CONNECTED]) or left ([RoomState.DISCONNECTED]); told after the
     * kind's own handling.
     */
    open fun onRoomConnectionStateChanged(roomState: Int) {
    }

    override fun onEnterRoomResult(roomId: String, isReconnect: Boolean) {
        onEnterRoomResultKind(roomId, isReconnect)
        onRoomConnectionStateChanged(RoomState.CONNECTED)
    }

    private fun onEnterRoomResultKind(roomId: String, isReconnect: Boolean) {
        when (eventType) {
            0 -> {
                val currentRoomId = RoomState.roomStore.roomState.roomId
                if (!currentRoomId.isNullOrEmpty()) {
                    // Only reads the flag; it is not changed here
                    SoftBanMsgListener.enabled
                }
            }
            1 -> {
                // Reconnects skip all of this, so the stay timer and country condition keep the
                // values set at the first join.
                if (!isReconnect) {
                    ImRepairHelper.inRoom = true
                    LogUtil.debug("SojournerAcceptCondition", "onJoinRoom")
                    ImRepairHelper.setStayTracking(ImRepairHelper.inRoom)
                    val roomStore = RoomState.roomStore
                    ImRepairHelper.joinedCountryCode = roomStore.roomState.roomInfo?.countryCode
                    // conditionReady ends true only when country comparison is on and the room's
                    // country code differs from the user's; e.g. equal codes give false, and
                    // comparison off gives false. A null room code counts as different unless the
                    // user's code is null too.
                    var meetsCountryCondition = true
                    if (roomStore.isShouldCompareCountry) {
                        val str = roomStore.roomState.roomInfo?.countryCode
                        if (str == LocalUserRepository.currentUser?.countryCode) {
                            meetsCountryCondition = false
                        }
                    } else {
                        meetsCountryCondition = false
                    }
                    ImRepairHelper.conditionReady = meetsCountryCondition
                    LogUtil.debug("SojournerAcceptCondition", "beginStayRoom5MinCondition")
                    // The stay timer starts here. It is cleared again through endStayRoom5MinCondition when
                    // entering fails.
                    ImRepairHelper.room5MinStartTime = System.currentTimeMillis()
                }
            }
        }
    }

    override fun onEnterRoomFailed(roomId: String, isMulticastSuccess: Boolean?, enterRoomResult: Int, reconnectTimeStamp: Long) {
        onEnterRoomFailedKind(roomId, enterRoomResult)
        onRoomConnectionStateChanged(RoomState.DISCONNECTED)
    }

    private fun onEnterRoomFailedKind(roomId: String, enterRoomResult: Int) {
        when (eventType) {
            0 -> {
                // Nothing to do for this event type
            }
            // Kind 1 clears its state on every failure, whatever enterRoomResult is, and ends the
            // stay timer before turning tracking off.
            1 -> {
                ImRepairHelper.inRoom = false
                LogUtil.debug("SojournerAcceptCondition", "onExitRoom")
                ImRepairHelper.endStayRoom5MinCondition()
                ImRepairHelper.setStayTracking(false)
            }
            else -> {
                // Only result 2 clears the match room, and only when it is still the failed room.
                // Holding the controller's lock keeps the compare and the clear together against
                // other code that locks the same object.
                if (enterRoomResult == 2) {
                    synchronized(MatchGameRoomController) {
                        if (roomId == MatchGameRoomController.currentRoomId) {
                            MatchGameRoomController.currentRoomId = null
                        }
                    }
                }
            }
        }
    }
}
