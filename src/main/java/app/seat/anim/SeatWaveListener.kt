/*
 * Moves a single highlight across the seat slots on each frame of the draw animator. It reduces
 * the animated value modulo seatCount and paints that slot after clearing all the others.
 */
package app.seat.anim

import com.telvilia.vgo.R
import android.animation.ValueAnimator
import androidx.core.view.forEachIndexed
import app.ui.binding.SvgaAvatarBinding

class SeatWaveListener(
    private val seatCount: Int,
    private val host: SeatAnimationController
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // seatCount must be non-zero, which the controller ensures before creating the animator;
        // for example, with 9 slots a value of 23 gives frame 5.
        val frame = (animation.animatedValue as Int) % seatCount
        val controller = host
        controller.clearBackgrounds()

        if (!controller.hasLottery) {
            // Highlight in sequence across normal seats only
            controller.seatsRecyclerView.forEachIndexed { index, view ->
                if (index == frame) {
                    val slot = SvgaAvatarBinding.bind(view)
                    slot.svgaTwo.setBackgroundResource(R.drawable.svga_seat_wave_highlight)
                }
            }
        } else {
            // First frame highlights the super seat, others shift through the regular seats
            if (frame == 0) {
                controller.jaltaRexBinding.svgaTwo.setBackgroundResource(R.drawable.svga_seat_wave_highlight)
            } else {
                // Frame k maps to child k-1, so frame 5 lights the child at index 4.
                controller.seatsRecyclerView.forEachIndexed { index, view ->
                    if (index == frame - 1) {
                        val slot = SvgaAvatarBinding.bind(view)
                        slot.svgaTwo.setBackgroundResource(R.drawable.svga_seat_wave_highlight)
                    }
                }
            }
        }
    }
}
