/*
 * Paints the flying gift icons on a canvas instead of laying out children: each AnimationHolder's
 * view is drawn at the holder's x, y and scale. The launcher's animators change holders and call
 * onAnimationUpdate, which only invalidates. GiftAnimatorListener shares these lists, moving
 * finished holders out of activeHolders and their views into recycledViews.
 */
package com.telvilia.selmeria.module.room.component.selrilio.normalanim

import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftAnimationInfo
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout

class GiftAnimationView(context: Context) : FrameLayout(context), ValueAnimator.AnimatorUpdateListener {

    companion object {
        const val TAG: String = "GiftAnimationView"
    }

    var onAnimationListener: OnAnimationListener? = null

    /**
     * A drawable resource id; 0 means unset, and the launcher then falls back to the default
     * avatar.
     */
    var defaultImage: Int = 0

    val activeHolders: ArrayList<AnimationHolder> = ArrayList<AnimationHolder>()

    /**
     * Views kept for reuse; the listener adds one only while the size is 0 to 3, and clears the
     * list when the last holder ends.
     */
    val recycledViews: ArrayList<View?> = ArrayList<View?>()

    val runningAnimators: ArrayList<Animator> = ArrayList<Animator>()

    /**
     * The listener plays an SVGA only for a URL whose entry here is true.
     */
    val loadedUrls: HashMap<String, Boolean> = HashMap<String, Boolean>()

    /**
     * Translates to the holder's top-left, then scales about the view's own centre, so growing or
     * shrinking keeps the icon centred on its point.
     */
    override fun dispatchDraw(canvas: Canvas) {
        activeHolders.forEach { item: AnimationHolder ->
            canvas.save()
            canvas.translate(item.x.toFloat(), item.y.toFloat())
            val scaleX: Float = item.scaleX
            val scaleY: Float = item.scaleY
            val centerX: Float = item.view!!.width / 2f
            val centerY: Float = item.view!!.height / 2f

            canvas.scale(scaleX, scaleY, centerX, centerY)
            item.view!!.draw(canvas)
            canvas.restore()
        }
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        invalidate()
    }

    /**
     * The list is copied before cancelling because cancel ends each set, and its listener then
     * removes entries from runningAnimators.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val animators: ArrayList<Animator> = ArrayList<Animator>(runningAnimators)
        runningAnimators.clear()
        animators.forEach { animator: Animator -> animator.cancel() }
        recycledViews.clear()
        activeHolders.clear()
    }

    interface OnAnimationListener {
        fun onAnimationStart()

        fun onAnimationEnd()

        /** The end of an animation with what it showed and the send record it belongs to. */
        fun onAnimationEnd(anim: GiftAnimationInfo?, recordId: String?) = onAnimationEnd()

        /** A click on the sender's avatar in an animation. */
        fun onAvatarClick(userId: String) {}

        /** A click on the gift in an animation, to send it too. */
        fun onSendGift() {}
    }

    /**
     * Target of the launcher's ObjectAnimators: the property names x, y, scaleX and scaleY resolve
     * to these setters by reflection, so renaming a field stops that property from animating.
     */
    class AnimationHolder {
        var x: Int = 0

        var y: Int = 0

        var view: View? = null

        var scaleX: Float = 0f

        var scaleY: Float = 0f
    }
}
