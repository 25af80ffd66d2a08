/*
 * Reacts to animator start and end for one of two hosts, chosen by kind. With kind 0 the host is a
 * SeatAnimationController, and the end of the draw plays the result asset on the drawn slot and
 * schedules the controller's reset. With any other kind the host is an AnimationState whose
 * position is set to targetIndex.
 */
package app.seat.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.forEachIndexed
import app.anim.AnimationState
import app.threading.HandlerThreads
import app.ui.binding.SvgaAvatarBinding

class SeatAnimationListener(
    private val host: Any,
    private val targetIndex: Int,
    private val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind is 0 but host is not a
                // SeatAnimationController.
                val controller = host as SeatAnimationController
                controller.clearBackgrounds()
                // -2 marks the super seat
                if (targetIndex == -2) {
                    controller.jaltaRexBinding.svgaTwo.playAsset("seat_lottery.data")
                } else {
                    // Matches by child position; if no child has targetIndex, nothing plays but
                    // the reset is still posted.
                    controller.seatsRecyclerView.forEachIndexed { idx, view ->
                        if (idx == targetIndex) {
                            val slot = SvgaAvatarBinding.bind(view)
                            slot.svgaTwo.playAsset("seat_lottery.data")
                        }
                    }
                }
                HandlerThreads.getMainHandler().postDelayed(controller.resetTask, 2000L)
            }
            else -> {
                val state = host as AnimationState
                state.position = targetIndex
                state.positionOffset = 0f
            }
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        when (kind) {
            1 -> {
                val state = host as AnimationState
                state.position = targetIndex
            }
            else -> super.onAnimationStart(animation)
        }
    }
}
