/*
 * Carries out the cleanup or follow-up step for an animation on a target chosen by `kind`, through
 * Android's start, end and cancel callbacks. The `when` on `kind` decides how `target` is cast, so
 * a `kind` paired with a target of another type throws ClassCastException. Most end branches drop
 * a stored animator reference or reset a flag, so the owning view can start a new animation later.
 * Only kinds 3 and 10 act at start, and only 0 and 8 act on cancel. In onAnimationEnd every kind
 * above 13 treats the target as an ExpandableTransformationBehavior.
 */
package app.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.telvilia.vgo.module.moment.view.MomentPublishStatusBarView
import com.telvilia.widget.widget.anim.NumberAnimTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.qcloud.tim.uikit.component.video.CaptureLayout
import com.yalantis.ucrop.callback.OverlayViewChangeListener
import com.yalantis.ucrop.view.OverlayView
import app.action.ConsumerAction
import app.drag.DragCallback
import app.drag.ItemHolder
import app.refresh.RefreshStarter
import app.refresh.RefreshTask
import com.scwang.smartrefresh.layout.constant.RefreshState as RefreshStatus

/**
 * `kind` and `target` are fixed at construction and never checked against each other, so the code
 * that creates this listener must pass the target type that the branch for its kind expects.
 */
class AnimationEndListener(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : AnimatorListenerAdapter() {
    /**
     * Android calls onAnimationEnd right after onAnimationCancel. So a cancelled kind 0 animation
     * is still hidden by the end branch if the view is attached, and kind 8 simply runs the same
     * reset twice.
     */
    override fun onAnimationCancel(p0: Animator?) {
        when (kind) {
            0 -> { (target as MomentPublishStatusBarView).heightAnimator = null }
            8 -> {
                val overlayLayout = target as ActionBarOverlayLayout
                overlayLayout.w = null
                overlayLayout.j = false
            }
            else -> { super.onAnimationCancel(p0) }
        }
    }
    override fun onAnimationEnd(p0: Animator) {
        when (kind) {
            0 -> {
                val momentPublishStatusBarView = target as MomentPublishStatusBarView
                // A detached view is left untouched here, so its visibility, children and layout
                // params stay as they were.
                if (momentPublishStatusBarView.isAttachedToWindow) {
                    // 8 is View.GONE, and the row hides itself together with its two child
                    // containers.
                    momentPublishStatusBarView.visibility = 8
                    val tags = momentPublishStatusBarView.binding
                    (tags.c as ConstraintLayout).visibility = 8
                    (tags.e as LinearLayout).visibility = 8
                    val layoutParams = momentPublishStatusBarView.layoutParams
                    // Restoring WRAP_CONTENT keeps a later show from being stuck at the
                    // last animated height.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    momentPublishStatusBarView.layoutParams = layoutParams
                    momentPublishStatusBarView.heightAnimator = null
                }
            }
            1 -> {
                val numberView = target as NumberAnimTextView
                // Writing the final text directly means the label shows the exact end value
                // whatever the last frame showed; for example prefix "$", numberEnd "100" and an
                // empty postfix give "$100".
                numberView.text = numberView.prefix + numberView.numberEnd + numberView.postfix
            }
            2 -> {
                val overlayView = target as OverlayView
                // The final crop rectangle is reported only when a listener is set; otherwise the
                // end of the animation has no effect.
                val overlayViewChangeListener: OverlayViewChangeListener? = overlayView.overlayViewChangeListener
                if (overlayViewChangeListener != null) {
                    overlayViewChangeListener.onCropRectUpdated(overlayView.cropViewRect)
                }
            }
            3 -> {
                // This branch pairs with the kind 3 start branch, and the callback's animating
                // flag stays true until this point.
                super.onAnimationEnd(p0)
                (target as ItemHolder).callback.animating = false
            }
            4 -> {
                val smartRefreshLayout = target as SmartRefreshLayout
                // b1 is cleared first, so the kind 6 branch that checks b1 does nothing for this
                // layout afterwards.
                smartRefreshLayout.b1 = null
                // The layout goes back to None only when b is 0 and R0 is a settled state other
                // than None. In the other cases R0 is copied to the vice state, and only if it
                // differs from S0.
                if (smartRefreshLayout.b != 0 || smartRefreshLayout.R0 == RefreshStatus.None || smartRefreshLayout.R0.isOpening || smartRefreshLayout.R0.isDragging) {
                    if (smartRefreshLayout.R0 != smartRefreshLayout.S0) {
                        smartRefreshLayout.setViceState(smartRefreshLayout.R0)
                    }
                } else {
                    smartRefreshLayout.u(RefreshStatus.None)
                }
            }
            5 -> {
                // The ConsumerAction's task must be a RefreshTask; for it `w(true)` is called only
                // when noMoreData is set.
                val refreshTask = (target as ConsumerAction).task as RefreshTask
                refreshTask.layout.X0 = false
                if (refreshTask.noMoreData) {
                    refreshTask.layout.w(true)
                }
                // Only LoadFinish is turned back into None, so any other state the layout reached
                // during the animation is kept.
                if (refreshTask.layout.R0 == RefreshStatus.LoadFinish) {
                    refreshTask.layout.u(RefreshStatus.None)
                }
            }
            6 -> {
                val starter = target as RefreshStarter
                // A null b1 means the animator reference was already dropped (the kind 4 branch
                // does this), and then nothing happens.
                if (starter.layout.b1 != null) {
                    starter.layout.b1 = null
                    if (starter.layout.R0 != RefreshStatus.ReleaseToRefresh) {
                        // ReleaseToRefresh is forced first so that setStateRefreshing always
                        // starts from that state. The argument is the inverse of animationOnly.
                        starter.layout.Q0.setState(RefreshStatus.ReleaseToRefresh)
                    }
                    starter.layout.setStateRefreshing(!starter.animationOnly)
                }
            }
            7 -> { (target as HideBottomViewOnScrollBehavior<*>).c = null }
            8 -> {
                val overlayLayout = target as ActionBarOverlayLayout
                overlayLayout.w = null
                overlayLayout.j = false
            }
            9 -> {
                (target as androidx.transition.EndableTransition).endTransition()
                // Removing itself after endTransition means a reused animator does not end the
                // transition a second time.
                p0.removeListener(this)
            }
            10 -> {
                val fab = target as com.google.android.material.floatingactionbutton.FabVisibilityAnimation
                // Clears the running state set at start (animState = 2) and drops the stored animator.
                fab.animState = 0
                fab.animator = null
            }
            11 -> {
                val engine = target as com.bumptech.glide.load.engine.n_2
                // The field is cleared only if it still holds this same animator, so an animator
                // that replaced it during the run is kept.
                if (engine.c as ValueAnimator? === p0) {
                    engine.c = null
                }
            }
            12 -> {
                super.onAnimationEnd(p0)
                val captureLayout = target as CaptureLayout
                // Both controls are clickable again only after the animation has ended.
                captureLayout.h.isClickable = true
                captureLayout.g.isClickable = true
            }
            13 -> {
                val actionView = target as com.google.android.material.textfield.EndIconFadeState
                // The checked state is applied at the end of the first animation, and only then
                // does the fade animator start, so the two run one after the other.
                actionView.button.isChecked = actionView.targetChecked
                actionView.fadeAnimator.start()
            }
            else -> { (target as ExpandableTransformationBehavior).b = null }
        }
    }
    /**
     * Only kinds 3 and 10 add work at start; every other kind runs the base adapter's no-op.
     */
    override fun onAnimationStart(p0: Animator?) {
        when (kind) {
            3 -> {
                super.onAnimationStart(p0)
                val itemHolder = target as ItemHolder
                // When selected is null, both calls are skipped by the safe calls, and select
                // still receives null.
                itemHolder.selected?.let { DragCallback.clearView(it) }
                itemHolder.selected?.let { holder -> itemHolder.pendingCleanup.remove(holder.itemView) }
                // select runs with the old selected holder, before it is replaced below.
                itemHolder.select(itemHolder.selected, true)
                // If a different holder is pending it becomes the selected one; if pending is the
                // same holder, it is cleared so it is not handled twice.
                if (itemHolder.selected !== itemHolder.pending) {
                    itemHolder.selected = itemHolder.pending
                } else {
                    itemHolder.pending = null
                }
            }
            10 -> {
                val fab = target as com.google.android.material.floatingactionbutton.FabVisibilityAnimation
                // The button is made visible as soon as the animation starts, so it can be seen
                // for the whole animation.
                fab.button.internalSetVisibility(View.VISIBLE, false)
                fab.animState = 2
                // The animator is stored so that the end branch can clear it together with
                // animState.
                fab.animator = p0
            }
            else -> {
                super.onAnimationStart(p0)
            }
        }
    }
}
