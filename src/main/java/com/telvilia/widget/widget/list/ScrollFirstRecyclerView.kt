/*
 * Decides, for each touch event, whether the parent may take the gesture. Touch-down always claims
 * it. Each move compares the total movement since touch-down along its larger axis and asks
 * whether the list can still scroll that way. Up or cancel hands control back to the parent. The
 * touch-down point is the only state: it is set on down and read on every move.
 */
package com.telvilia.widget.widget.list

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * RecyclerView inside a scrolling parent that scrolls itself first: while it can still move in
 * the drag's direction, the parent is kept from taking the drag.
 */
open class ScrollFirstRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The touch-down point: moves are measured from here, not from the previous move.
     */
    private var downX = 0f
    private var downY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                // Example: dx = 30 and dy = -5 counts as horizontal. A finger moving right (dx >
                // 0) brings content on the left into view, so direction -1 is checked.
                val canScroll = if (abs(dx) > abs(dy)) {
                    canScrollHorizontally(if (dx > 0) -1 else 1)
                } else {
                    canScrollVertically(if (dy > 0) -1 else 1)
                }
                // At the list's edge this is false, and the parent may take the rest of the same
                // drag.
                parent?.requestDisallowInterceptTouchEvent(canScroll)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
