package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.animatedview.AnimatedTipView

/**
 * Animator listener whose [kind] picks the target's role: 2 forwards every event of a broadcast
 * view's animation to its component listener, 5 hands a finished tip view to its callback, 6 ends
 * the banner of a user entering a room, 7 runs an end action. Made from a function alone, it runs the function at each repeat.
 */
class ObvaNiaListener(private val kind: Int, private val target: Any?) : AnimatorListenerAdapter() {

    constructor(onRepeat: () -> Unit) : this(-1, onRepeat)

    override fun onAnimationStart(animation: Animator) {
        if (kind == 2) {
            (target as BaseObvaNiaView<*>).componentAnimListener?.onAnimationStart(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            2 -> (target as BaseObvaNiaView<*>).componentAnimListener?.onAnimationRepeat(animation)
            -1 -> (target as () -> Unit).invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (kind == 2) {
            (target as BaseObvaNiaView<*>).componentAnimListener?.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            2 -> (target as BaseObvaNiaView<*>).componentAnimListener?.onAnimationEnd(animation)
            5 -> {
                val tipView = target as AnimatedTipView
                tipView.callback?.invoke(tipView)
            }
            6 -> (target as app.roomjoin.MemberJoinComponent).onJoinAnimEnd()
            7 -> (target as Function0<*>).invoke()
        }
    }
}
