package app.room.solnoto

import app.log.LogUtil
import app.ui.binding.SolnoToGameBinding
import com.telvilia.chatroom.repository.game.proto.MultipleUserGamePushEvent
import com.telvilia.chatroom.repository.game.proto.SolnoToGameEvent
import com.telvilia.selmeria.module.game.MultipleUserGameComponentViewModel

/**
 * ViewModel for wheel game
 */
class SolnoToViewModel : MultipleUserGameComponentViewModel() {

    /**
     * Returns true only for type 5 events carrying a SolnoToGameEvent. Other type 5 events
     * return false without reaching the parent, and for every other type the parent's result is
     * discarded.
     */
    override fun interceptEvent(event: MultipleUserGamePushEvent): Boolean {
        LogUtil.debug("SolnoToViewModel", "handleEvent eventType: ${event.eventType}")
        if (event.eventType == 5) {
            val eventInfo = event.requireEventInfo()
            if (eventInfo is SolnoToGameEvent) {
                LogUtil.debug(
                    "SolnoToViewModel",
                    "handleSolnoToGameEvent, thisTurnOutUserId:${eventInfo.thisTurnOutUserId}"
                )
                val componentRef = componentRef as GameEventListener?
                val dialog = componentRef?.let { ref ->
                    ref.component.gameDialog
                }
                // When the dialog is gone or fails isAdded, the event is still consumed, but nothing
                // is drawn.
                if (dialog != null) {

                    if (dialog.isAdded) {
                        // Set wheel user data
                        dialog.setWheelData(eventInfo.gameUsers)

                        // Clear winner message
                        if (dialog.isAdded) {
                            val theWinnerBinding = dialog.binding as SolnoToGameBinding?
                            if (theWinnerBinding != null) {
                                theWinnerBinding.ivWinnerAvatar.setImageURI(null as? String)
                                theWinnerBinding.winnerLayout.setVisibility(8)
                            }
                        }

                        // Trigger the wheel
                        val turningTime = eventInfo.turningTime
                        val binding = dialog.binding as SolnoToGameBinding?
                        if (binding != null) {
                            val wheelFortuneView = binding.wheelView
                            val thisTurnOutUserId = eventInfo.thisTurnOutUserId
                            // The wheel rotates only when its disk layout exists; turningTime is
                            // passed on unchanged.
                            wheelFortuneView.diskLayout?.rotateToUser(thisTurnOutUserId, turningTime)
                        }
                    }
                }
                return true
            }
        } else {
            super.interceptEvent(event)
        }
        return false
    }
}
