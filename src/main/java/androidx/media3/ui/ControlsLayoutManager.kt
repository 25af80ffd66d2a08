package androidx.media3.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

/**
 * The layout manager of the app's player control view [controlView]: the
 * overflow buttons show ([overflowShowAnimator]) and hide ([overflowHideAnimator]) the extra controls [overflow], and every tap on the
 * controls restarts the auto-hide timer ([resetHideTimer]).
 */
class ControlsLayoutManager(private val controlView: PlayerControlsView) {

    /** The extra controls the overflow buttons show and hide. */
    var overflow: View? = null

    /** Fades the extra controls in. */
    @JvmField
    val overflowShowAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 250
        addUpdateListener { overflow?.alpha = it.animatedValue as Float }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                overflow?.visibility = View.VISIBLE
            }
        })
    }

    /** Fades the extra controls out. */
    @JvmField
    val overflowHideAnimator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 250
        addUpdateListener { overflow?.alpha = it.animatedValue as Float }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                overflow?.visibility = View.INVISIBLE
            }
        })
    }

    private val hideAction = Runnable { controlView.visibility = View.GONE }

    /** Restarts the timer that hides the controls after [HIDE_TIMEOUT_MS] without a tap. */
    fun resetHideTimer() {
        controlView.removeCallbacks(hideAction)
        controlView.postDelayed(hideAction, HIDE_TIMEOUT_MS)
    }

    companion object {
        const val HIDE_TIMEOUT_MS = 5000L
    }
}
