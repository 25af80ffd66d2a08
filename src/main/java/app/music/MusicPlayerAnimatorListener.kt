/*
 * Animator listener for RoomMusicPlayerComponent that acts only at the end of an animation and
 * only when hiding is false; start, cancel and repeat are ignored.
 */
package app.music

import android.animation.Animator
import android.view.View
import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent
import eightbitlab.com.blurview.BlurView

class MusicPlayerAnimatorListener(
    val hiding: Boolean,
    val component: RoomMusicPlayerComponent
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // With hiding false, the end sets the player root to GONE when a binding exists, and then
        // calls hideMusicEntry even without a binding.
        if (!hiding) {
            component.playerBinding?.let { container ->
                (container.overlayLayout as BlurView).a.i(false)

                component.playerBinding?.rootLayout?.visibility = View.GONE
            }
            component.hideMusicEntry()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
