/*
 * Dispatches a room-fragment callback by type. Type 0 opens the input panel of the bottom fragment
 * in input_container. Any other type reads the argument as the join result. On the first
 * successful join it sets up the multi-user view model and seats for the current uid and room id.
 */
package app.game.callbacks

import app.log.LogUtil
import app.login.LocalUserRepository
import roomstate.RoomState
import com.telvilia.selmeria.module.game.room.GameRoomBottomFragment
import com.telvilia.selmeria.module.game.room.GameRoomFragment

class GameRoomAction(
    val roomFragment: GameRoomFragment,
    val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val fragment = roomFragment.childFragmentManager.findFragmentById(com.telvilia.selmeria.R.id.input_container)
                if (fragment is GameRoomBottomFragment) {
                    fragment.showInputPanel(0, true, true)
                }
            }
            else -> {
                // Every non-zero type expects a Boolean; a null or non-Boolean argument makes this
                // cast throw.
                val success: Boolean = it as Boolean
                LogUtil.debug("GameRoomFragment", "joined success $success")

                // roomFragment.initialized makes the setup below run at most once; later
                // successful joins skip it.
                if (success && !roomFragment.initialized) {
                    val currentUid: Long? =
                        LocalUserRepository.getCurrentUid()?.toLong()
                    currentUid?.let { uid ->
                        roomFragment.getRoomId()?.let { roomId ->
                            LogUtil.debug("GameRoomFragment", "initMultipleUserGameViewMode roomId $roomId")
                            roomFragment.multipleUserGameViewModel.value.init(uid, roomId)
                            roomFragment.initSeats(roomId)
                        }
                    }
                    // Both flags are set even when the uid or room id was null, so in that case
                    // setup is skipped and never retried.
                    roomFragment.initialized = true
                    RoomState.roomStore.hasJoinedGame = true
                }
            }
        }
    }
}
