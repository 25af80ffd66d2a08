package app.animatedview

import android.animation.ValueAnimator

/**
 * Applies one of the tip's entrance animations to the tip view: kind 0 slides it horizontally,
 * kinds 1 and 2 scale it (up, then back down), any other kind fades it.
 */
class TipAnimatorUpdateListener(
    private val view: AnimatedTipView,
    private val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        when (kind) {
            0 -> view.translationX = value
            1, 2 -> {
                view.scaleX = value
                view.scaleY = value
            }
            else -> view.alpha = value
        }
    }
}
