/*
 * Draws views itself through AnimationHolder objects, each giving an offset and a scale, and
 * redraws on every animator frame. The view registers as a ValueAnimator update listener, so each
 * tick calls invalidate and then dispatchDraw, which reads the holders' current values. Holders
 * and views are dropped when the view leaves the window.
 */
package com.telvilia.widget.widget.anim

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.Keep

class GiftAnimationView(context: Context) : FrameLayout(context), ValueAnimator.AnimatorUpdateListener {

    var defaultImage: Int = 0
    private val holders: ArrayList<AnimationHolder> = ArrayList()
    private val views: ArrayList<View> = ArrayList()
    private var animating: Boolean = false
    var onAnimationListener: AnimationCallback? = null
    private val animators = ArrayList<Animator>()

    /**
     * After reattachment nothing is drawn until holders are added again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        views.clear()
        holders.clear()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * Animators change holder properties, and this invalidate makes each new value appear on the
     * next frame.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        invalidate()
    }

    /**
     * super is not called, so ordinary FrameLayout children are not drawn; only holder views are.
     */
    override fun dispatchDraw(canvas: Canvas) {
        for (holder in holders) {
            canvas.save()
            canvas.translate(holder.x.toFloat(), holder.y.toFloat())
            // The pivot is the view's centre: a 100x60 view at scale 0.5 shrinks around (50, 30)
            // of its translated origin.
            canvas.scale(
                holder.scaleX,
                holder.scaleY,
                holder.view!!.width / 2f,
                holder.view!!.height / 2f
            )
            // Every holder must have view set, or the !! above throws.
            holder.view!!.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Scale defaults to 0f, so a holder draws at zero size until scaleX and scaleY are set.
     */
    class AnimationHolder {
        var view: View? = null

        // Setters are looked up by name by property animators
        @set:Keep
        var x: Int = 0

        @set:Keep
        var y: Int = 0

        @set:Keep
        var scaleX: Float = 0f

        @set:Keep
        var scaleY: Float = 0f
    }

    interface AnimationCallback {
        fun onAnimationStart()
        fun onAnimationEnd()
    }

}
