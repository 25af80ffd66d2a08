/*
 * Finishes the follow-button shrink started in RecommendPropAdapter.animateRemove. Only
 * onAnimationEnd acts: it shows the done image and removes the row at the position captured when
 * the animation started.
 */
package app.ui.follow

import android.animation.Animator
import android.view.View
import android.widget.ImageView

class PropAnimationListener(
    val image: ImageView?,
    val owner: RecommendPropAdapter,
    val position: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        image?.visibility = View.VISIBLE
        owner.removeItem(position)
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
