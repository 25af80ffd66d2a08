package app.adapter

import android.animation.AnimatorSet
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior

/*
 * The library views' own animation state that AnimationEndListener clears when their animators
 * end, as the libraries' own listeners do. The libraries keep these fields private, so they are
 * reached by reflection.
 */

private fun fieldOf(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

/** The action bar's running hide-offset animator (its mCurrentActionBarTopAnimator). */
var ActionBarOverlayLayout.w: ViewPropertyAnimator?
    get() = fieldOf(ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator").get(this) as ViewPropertyAnimator?
    set(value) = fieldOf(ActionBarOverlayLayout::class.java, "mCurrentActionBarTopAnimator").set(this, value)

/** Whether the action bar is animating after a fling (its mAnimatingForFling). */
var ActionBarOverlayLayout.j: Boolean
    get() = fieldOf(ActionBarOverlayLayout::class.java, "mAnimatingForFling").getBoolean(this)
    set(value) = fieldOf(ActionBarOverlayLayout::class.java, "mAnimatingForFling").setBoolean(this, value)

/** The behavior's running slide animator (its currentAnimator). */
var HideBottomViewOnScrollBehavior<*>.c: ViewPropertyAnimator?
    get() = fieldOf(HideBottomViewOnScrollBehavior::class.java, "currentAnimator").get(this) as ViewPropertyAnimator?
    set(value) = fieldOf(HideBottomViewOnScrollBehavior::class.java, "currentAnimator").set(this, value)

/** The behavior's running expand/collapse animation (its currentAnimation). */
@Suppress("DEPRECATION")
var ExpandableTransformationBehavior.b: AnimatorSet?
    get() = fieldOf(ExpandableTransformationBehavior::class.java, "currentAnimation").get(this) as AnimatorSet?
    set(value) = fieldOf(ExpandableTransformationBehavior::class.java, "currentAnimation").set(this, value)
