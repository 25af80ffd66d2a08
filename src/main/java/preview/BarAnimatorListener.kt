package preview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.picker.PhotoPreviewFragment

/**
 * The end of the preview bars' show/hide animation (kind 0; [hidden] tells which way it ran): the
 * screen takes taps again.
 */
class BarAnimatorListener(
    private val kind: Int,
    private val fragment: PhotoPreviewFragment,
    private val hidden: Boolean,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.animating = false
    }
}
