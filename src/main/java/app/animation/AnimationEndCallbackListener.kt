package app.animation

import android.animation.Animator

class AnimationEndCallbackListener(
    val view: BaseObvaNiaView<*>,
    val onEnd: DismissAction
) : Animator.AnimatorListener {

    private var ended = false

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Cancel and end both lead to onEnd; cancelling the set can also fire end on this listener, so
     * onEnd runs at most once per start.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.animatorSet?.cancel()
        if (!ended) { ended = true; onEnd.invoke() }
    }

    override fun onAnimationEnd(animation: Animator) {
        view.animatorSet?.cancel()
        if (!ended) { ended = true; onEnd.invoke() }
    }

    override fun onAnimationStart(animation: Animator) { ended = false }
}
