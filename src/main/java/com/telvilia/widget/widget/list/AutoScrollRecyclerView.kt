package com.telvilia.widget.widget.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView that scrolls itself a few pixels every [autoScrollTime] ms while auto scroll is
 * on, in its layout manager's direction. A touch pauses scrolling until the finger lifts. When it
 * can pause at the end, reaching the end stops scrolling; otherwise it keeps trying (for adapters
 * that repeat their items).
 */
open class AutoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var autoScrollTime = 16L
    private var canPauseWhenScrollEnd = false
    private var running = false
    private var pausedByTouch = false
    private val scrollStep = (resources.displayMetrics.density + 0.5f).toInt().coerceAtLeast(1)

    private val scrollTask = object : Runnable {
        override fun run() {
            if (!running) return
            val manager = layoutManager
            val horizontal = manager?.canScrollHorizontally() == true
            val canMove = if (horizontal) canScrollHorizontally(1) else canScrollVertically(1)
            if (!canMove && canPauseWhenScrollEnd) {
                stopAutoScroll()
                return
            }
            if (horizontal) scrollBy(scrollStep, 0) else scrollBy(0, scrollStep)
            postDelayed(this, autoScrollTime)
        }
    }

    fun setAutoScrollTime(time: Long) {
        autoScrollTime = time.coerceAtLeast(1)
    }

    fun setCanPauseWhenScrollEnd(canPause: Boolean) {
        canPauseWhenScrollEnd = canPause
    }

    fun startAutoScroll() {
        removeCallbacks(scrollTask)
        running = true
        postDelayed(scrollTask, autoScrollTime)
    }

    fun stopAutoScroll() {
        running = false
        removeCallbacks(scrollTask)
    }

    /** Goes back to the first item and starts scrolling again, after the items changed. */
    fun restartScroll() {
        stopAutoScroll()
        scrollToPosition(0)
        startAutoScroll()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (running) {
                pausedByTouch = true
                stopAutoScroll()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pausedByTouch) {
                pausedByTouch = false
                startAutoScroll()
            }
        }
        return super.onTouchEvent(e)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(scrollTask)
    }
}
