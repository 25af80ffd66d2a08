/*
 * A vertical status bar for a moment being published, inflated from a layout whose required child
 * views are all checked at construction. The bar starts hidden. resetLayoutParams cancels any
 * height animation, restores wrap-content height and zero translation, and shows the bar.
 * heightAnimator is cancelled and cleared both there and on detach, so its updates do not keep
 * running against a reset or detached view. setOnRetryClickListener hooks a caller callback onto
 * the retry TextView.
 */
package com.telvilia.vgo.module.moment.view

import android.animation.ValueAnimator
import views.ViewLookup
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ViewUtils

class MomentPublishStatusBarView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAG ) : LinearLayout(context, attrs, defStyleAttr) {
    companion object { private const val DEFAULT_FLAG = 0 }
    internal val binding: e1_2
    internal var heightAnimator: ValueAnimator? = null

    init {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, which is why every lookup searches this.
        LayoutInflater.from(context).inflate(2131558988, this)
        // missingId moves to each ID just before that ID's lookup, so if a lookup returns null the
        // exception names the first absent view. Some views are only checked for presence and are
        // not passed on.
        var missingId = 2131362019
        var inflated: e1_2? = null
        val btnRetryPublish = ViewLookup.findChildViewById(2131362019, this) as TextView?
        if (btnRetryPublish != null) {
            missingId = 2131362163
            val constraintLayout = ViewLookup.findChildViewById(2131362163, this) as ConstraintLayout?
            if (constraintLayout != null) {
                missingId = 2131363041
                if ((ViewLookup.findChildViewById(2131363041, this) as ImageView?) != null) {
                    missingId = 2131363440
                    val linearLayout = ViewLookup.findChildViewById(2131363440, this) as LinearLayout?
                    if (linearLayout != null) {
                        missingId = 2131363763
                        val progressBar = ViewLookup.findChildViewById(2131363763, this) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131363764
                            if ((ViewLookup.findChildViewById(2131363764, this) as ProgressBar?) != null) {
                                missingId = 2131364648
                                val textView = ViewLookup.findChildViewById(2131364648, this) as TextView?
                                if (textView != null) {
                                    missingId = 2131365202
                                    if ((ViewLookup.findChildViewById(2131365202, this) as TextView?) != null) {
                                        missingId = 2131365203
                                        val lastTextView = ViewLookup.findChildViewById(2131365203, this) as TextView?
                                        if (lastTextView != null) {
                                            inflated = e1_2(
                                                this, constraintLayout, linearLayout, progressBar,
                                                textView, btnRetryPublish, lastTextView, 23
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // inflated is still null here only when a lookup failed. For example, if 2131363764 is
        // absent, missingId holds it and its resource name goes into the message.
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        orientation = VERTICAL
        visibility = GONE
    }

    /** 重置布局属性到初始状态 */
    fun resetLayoutParams() {
        heightAnimator?.cancel()
        heightAnimator = null
        // This needs layout params already set, as they are once the view is in a parent, because
        // a null value fails the cast. The height returns to WRAP_CONTENT whatever value it was
        // given before.
        layoutParams = (layoutParams as ViewGroup.LayoutParams).apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
        translationY = 0f
        visibility = VISIBLE
    }

    override fun onDetachedFromWindow() {
        // The animator is cancelled before super, so it stops updating a view that is leaving the
        // window.
        heightAnimator?.cancel()
        heightAnimator = null
        super.onDetachedFromWindow()
    }

    fun setOnRetryClickListener(listener: () -> Any?) {
        val btnRetryPublish = binding.d as TextView
        // The callback's return value is ignored; the click is registered through
        // ViewUtils.setOnSafeClickListener.
        ViewUtils.setOnSafeClickListener(btnRetryPublish) { listener() }
    }
}
