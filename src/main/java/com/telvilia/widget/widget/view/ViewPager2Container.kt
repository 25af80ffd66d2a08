/*
 * Wraps a ViewPager2 and, during a drag, tells its own parent whether it may intercept, so the
 * pager keeps swipes along its axis except past its first or last page. While the pager accepts
 * input and has more than one item it never intercepts itself. onFinishInflate must find the pager
 * first, because the touch code dereferences it with !!.
 */
package com.telvilia.widget.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

@Deprecated("")
class ViewPager2Container @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {
    private var pager: ViewPager2? = null
    private var touchStartX = 0
    private var touchStartY = 0
    private val interceptEnabled: Boolean = true
    /**
     * Read once at construction; a later direction change is not picked up.
     */
    private val isRtl: Boolean = context.resources.configuration.layoutDirection == LAYOUT_DIRECTION_RTL

    init {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Takes the first direct ViewPager2 child; with none, inflation fails.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is ViewPager2) {
                pager = child
                break
            }
        }
        if (pager == null) throw IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2")
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (pager!!.isUserInputEnabled) {
            // With zero or one item there is nothing to page, so default handling applies; a null
            // adapter passes this check but makes the move branch do nothing.
            if (pager?.adapter != null && pager?.adapter!!.itemCount <= 1) super.onInterceptTouchEvent(
                ev
            ) else {
                when (ev.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = ev.x.toInt()
                        touchStartY = ev.y.toInt()
                        // interceptEnabled is always true, so each gesture starts with the parent
                        // allowed to intercept.
                        parent.requestDisallowInterceptTouchEvent(!interceptEnabled)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val eventX = ev.x.toInt()
                        val eventY = ev.y.toInt()
                        // No touch slop is applied, so even a one-pixel first move picks the axis,
                        // and equal distances count as cross-axis, releasing the gesture to the
                        // parent.
                        val xDiff = abs(eventX - touchStartX)
                        val yDiff = abs(eventY - touchStartY)

                        if (pager!!.orientation == ViewPager2.ORIENTATION_VERTICAL) {
                            if (pager?.adapter != null) {
                                val curItem = pager?.currentItem
                                val count = pager?.adapter!!.itemCount
                                if (yDiff > xDiff) {
                                    // Pulling down on the first page or up on the last would
                                    // overscroll, so the parent may take it.
                                    if (curItem != null && curItem == 0 && eventY - touchStartY > 0) {
                                        parent.requestDisallowInterceptTouchEvent(false)
                                    } else if (curItem != null && curItem == count - 1 && eventY - touchStartY < 0) {
                                        parent.requestDisallowInterceptTouchEvent(false)
                                    } else {
                                        parent.requestDisallowInterceptTouchEvent(true)
                                    }
                                } else parent.requestDisallowInterceptTouchEvent(false)
                            }
                        } else if (pager!!.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                            if (pager?.adapter != null) {
                                if (xDiff > yDiff) {
                                    val curItem = pager?.currentItem
                                    val count = pager?.adapter!!.itemCount
                                    // Page order runs against screen x in right-to-left layouts,
                                    // so the signs flip. Left-to-right, on page 0 a drag from x
                                    // 100 to 130 with y moving 5 gives xDiff 30 over 5 and a
                                    // positive delta, so the parent may intercept.
                                    if (isRtl) {
                                        if (curItem != null && curItem == 0 && eventX - touchStartX < 0) {
                                            parent.requestDisallowInterceptTouchEvent(false)
                                        } else if (curItem != null && curItem == count - 1 && eventX - touchStartX > 0) {
                                            parent.requestDisallowInterceptTouchEvent(false)
                                        } else parent.requestDisallowInterceptTouchEvent(true)
                                    } else {
                                        if (curItem != null && curItem == 0 && eventX - touchStartX > 0) {
                                            parent.requestDisallowInterceptTouchEvent(false)
                                        } else if (curItem != null && curItem == count - 1 && eventX - touchStartX < 0) {
                                            parent.requestDisallowInterceptTouchEvent(false)
                                        } else parent.requestDisallowInterceptTouchEvent(true)
                                    }
                                } else parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }

                    // Clears any disallow request so it does not outlast the gesture.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                        parent.requestDisallowInterceptTouchEvent(false)
                }
                // False keeps events going to the pager; only the parent's interception is
                // steered.
                false
            }
        } else super.onInterceptTouchEvent(ev)
    }
}
