package app.animation

import android.animation.Animator

class AnimationEndCallbackListener(
    val view: BaseObvaNiaView<*>,
    val onEnd: DismissAction
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Cancel and end both run onEnd; cancelling the set can also fire end on this listener, so
     * onEnd may run twice.
     */
    override fun onAnimationCancel(animation: Animator) {
        view.animatorSet?.cancel()
        onEnd.invoke()
    }

    override fun onAnimationEnd(animation: Animator) {
        view.animatorSet?.cancel()
        onEnd.invoke()
    }

    override fun onAnimationStart(animation: Animator) {}
}
