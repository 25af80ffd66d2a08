/*
 * Decides, during a touch gesture, whether the parent of the content view may intercept it. On
 * ACTION_DOWN it records the start Y and blocks interception at once. On each ACTION_MOVE it finds
 * the room event fragment by tag and measures its two views on screen. It keeps blocking
 * interception while the finger is over either view, and otherwise blocks it only once vertical
 * drift passes 30 pixels.
 */
package app.home

import android.graphics.Rect
import android.view.MotionEvent
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment
import com.telvilia.widget.widget.CustomConstraintLayout
import kotlin.math.abs
import kotlin.properties.Delegates

class PrinoLiaTouchHandler(private val owner: HomeTabFragment) : CustomConstraintLayout.TouchEventHandler {
    /**
     * Assigned only on ACTION_DOWN, so a move that arrives first reads it unset and the delegate
     * throws IllegalStateException.
     */
    private var startY by Delegates.notNull<Float>()

    override fun onTouchEvent(event: MotionEvent?) {
        if (event == null) return
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                owner.binding?.contentView?.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val moveYOffset = event.y - startY

                val eventFragment = owner.childFragmentManager.findFragmentByTag("room_event_fragment") as? RoomEventFragment
                val secondBtnRect = eventFragment?.binding?.secondView?.run {
                    Rect().also {
                        getGlobalVisibleRect(it)
                    }
                }
                val thirdBtnRect = eventFragment?.binding?.thirdView?.run {
                    Rect().also {
                        getGlobalVisibleRect(it)
                    }
                }

                // rawX and rawY are screen coordinates, the same space as getGlobalVisibleRect,
                // and a missing fragment or view counts as outside.
                val isInSecondBtn = secondBtnRect?.contains(event.rawX.toInt(), event.rawY.toInt()) ?: false
                val isInThirdBtn = thirdBtnRect?.contains(event.rawX.toInt(), event.rawY.toInt()) ?: false
                if (isInSecondBtn || isInThirdBtn) {
                    owner.binding?.contentView?.parent?.requestDisallowInterceptTouchEvent(true)
                } else {
                    // For example, a down at y=100 and a move to y=120 gives 20, so the parent may
                    // intercept; a move to y=140 gives 40, which blocks it.
                    owner.binding?.contentView?.parent?.requestDisallowInterceptTouchEvent(abs(moveYOffset) > 30)
                }
            }
        }
    }
}
