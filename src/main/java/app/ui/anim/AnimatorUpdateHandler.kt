/*
 * One animator update listener drives many kinds of targets, and mode chooses which. Each branch
 * casts target to one type and reads animatedValue as one type. A mode, a target and an animator
 * that don't match therefore throw ClassCastException on the first frame. The SVGAImageView
 * constructor sets mode 13, which has no branch of its own, so it falls to else and reads the
 * weakly held view.
 */
package app.ui.anim

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.telvilia.widget.widget.anim.NumberAnimTextView
import com.opensource.svgaplayer.SVGAImageView
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import drawable.EdgeEffectHolder
import progress.ProgressHolder
import refresh.RefreshWrapper
import scroll.ScrollController
import java.lang.ref.WeakReference
import java.math.BigDecimal

class AnimatorUpdateHandler : ValueAnimator.AnimatorUpdateListener {

    /**
     * Callers must pair the mode with its target type and value type. For example, mode 6 needs a
     * CollapsingToolbarLayout and an animator of Int values, and mode 0 needs a NumberAnimTextView
     * and BigDecimal values.
     */
    constructor(mode: Int, target: Any) {
        this.mode = mode
        this.target = target
    }

    // Holds the view weakly so the animator does not keep it alive
    constructor(view: SVGAImageView) {
        mode = 13
        target = WeakReference(view)
    }
    val mode: Int
    val target: Any

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val owner = target
        val type = mode
        when (type) {
            0 -> {
                val animatedValue = animator.animatedValue as BigDecimal
                val view = owner as NumberAnimTextView
                // The formatted number is wrapped in the view's own prefix and postfix, so the
                // text is rebuilt in full on every frame.
                view.text = "${view.prefix}${view.format(animatedValue)}${view.postfix}"
            }
            1 -> {
                val intValue = animator.animatedValue as Int
                owner as QMUILoadingView
                owner.c = intValue
                owner.invalidate()
            }
            2 -> {
                val animatedFraction = animator.animatedFraction
                owner as ProgressHolder
                // Mode 2 uses the animated fraction rather than the value, so the holder always
                // gets a number from 0 to 1, whatever the animator's value range is.
                owner.fraction = animatedFraction
            }
            3 -> {
                (owner as SmartRefreshLayout).Q0.moveSpinner((animator.animatedValue as Int), false)
            }
            4 -> {
                val layout = (owner as RefreshWrapper).refreshLayout
                // The spinner moves only while the layout's b1 is set, and frames before that are
                // dropped. Mode 3 passes false and mode 4 passes true as the second argument.
                if (layout.b1 != null) {
                    layout.Q0.moveSpinner((animator.animatedValue as Int), true)
                }
            }
            5 -> {
                val animatedValue = animator.animatedValue as Float
                owner as EdgeEffectHolder
                owner.setInterpolation(animatedValue)
            }
            6 -> {
                val animatedValue = animator.animatedValue as Int
                owner as CollapsingToolbarLayout
                owner.setScrimAlpha(animatedValue)
            }
            7 -> {
                val animatedValue = animator.animatedValue as Float
                owner as BottomSheetBehavior<*>
                val materialShapeDrawable = owner.i
                if (materialShapeDrawable != null) {
                    val materialShapeDrawableState = materialShapeDrawable
                    // Nothing is redrawn when the interpolation already equals the value.
                    // Otherwise the value is stored, the drawable is marked dirty and a redraw is
                    // asked for.
                    if (materialShapeDrawableState.interpolation != animatedValue) {
                        materialShapeDrawableState.interpolation = animatedValue
                        materialShapeDrawable.dirty = true
                        materialShapeDrawable.invalidateSelf()
                    }
                }
            }
            8 -> {
                val animatedValue = animator.animatedValue as Int
                owner as TabLayout
                // The tab strip scrolls only on the horizontal axis, and y stays at 0.
                owner.scrollTo(animatedValue, 0)
            }
            9 -> {
                val animatedValue = animator.animatedValue as Float
                owner as com.google.android.material.textfield.EndIconFadeState
                owner.button.alpha = animatedValue
            }
            10 -> {
                (owner as TextInputLayout).Y0.m((animator.animatedValue as Float))
            }
            11 -> {
                owner as View
                // The animator's value is ignored here, and each frame only triggers a redraw.
                owner.invalidate()
            }
            12 -> {
                val animatedValue = animator.animatedValue as Int
                val rect = owner as ScrollController
                // The controller scrolls only on the vertical axis, to the animated y with x at 0,
                // and passes true for both flags.
                rect.scrollTo(0, animatedValue, true, true)
            }
            else -> {
                (owner as WeakReference<SVGAImageView?>).get()?.let {
                    // Once the view has been collected, get() returns null and the frame is
                    // skipped. Any mode outside 0 to 12 lands in this branch, so its target must
                    // be a WeakReference.
                    SVGAImageView.c(it, animator)
                }
            }
        }
    }
}
