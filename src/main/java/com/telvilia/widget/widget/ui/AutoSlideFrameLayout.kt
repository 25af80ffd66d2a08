/*
 * A frame posts an AutoSlideTask after intervalMillis and cancels it while a finger is down. When
 * the finger lifts or the gesture is cancelled, it posts the task again if autoSlideEnabled is
 * set. It also manages touch ownership with its parent: it claims the gesture on down and gives it
 * back only for a mostly vertical drag. The task is created on first start, cancelled on detach
 * and scheduled again on attach. The owner sets viewPager; BannerWidget does this with a 4000 ms
 * interval.
 */
package com.telvilia.widget.widget.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import app.calculator.AutoSlideTask

class AutoSlideFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var viewPager: ViewPager2? = null
    var intervalMillis: Long = 8000L
    var autoSlideEnabled: Boolean = true

    private var autoSlideTask: AutoSlideTask? = null
    private var downX = 0F
    private var downY = 0F
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Removing the task before posting restarts the delay instead of stacking posts. With an 8000
     * ms interval, calls at 0 ms and 3000 ms lead to a single run at 11000 ms.
     */
    fun startAutoSlide() {
        if (autoSlideTask == null) {
            autoSlideTask = AutoSlideTask(25, this)
        }
        autoSlideTask?.apply {
            handler.removeCallbacks(this)
            handler.postDelayed(this, intervalMillis)
        }
    }

    /**
     * This acts only when the view is attached, sliding is currently off and isAutoSlide is true.
     * In every other case, including when sliding is already on, the call does nothing.
     */
    fun resumeAutoSlide(isAutoSlide: Boolean) {
        if (isAttachedToWindow && !autoSlideEnabled && isAutoSlide) {
            autoSlideEnabled = true
            startAutoSlide()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                autoSlideTask?.let { handler.removeCallbacks(it) }
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveDx = ev.x.toInt() - downX
                val moveDy = ev.y.toInt() - downY
                // The parent may intercept only when vertical travel exceeds touchSlop while
                // horizontal travel stays under twice touchSlop. With touchSlop 8, dy 20 and dx 10
                // hand the gesture back, but dy 20 and dx 16 keep it.
                parent.requestDisallowInterceptTouchEvent(
                    !(abs(moveDy) > touchSlop && abs(moveDx) < touchSlop * 2)
                )
            }
            // ACTION_UP and ACTION_CANCEL both restart the task.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (autoSlideEnabled) {
                    startAutoSlide()
                }
            }
            else -> {
            }
        }
        // The switch above only observes the event; every event still passes through normal
        // dispatch to the children.
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoSlideEnabled) {
            startAutoSlide()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This stops a pending post from firing while the view is off screen. onAttachedToWindow
        // posts it again if sliding is enabled.
        autoSlideTask?.let { handler.removeCallbacks(it) }
    }
}
