/*
 * Logs each gesture callback under a tag picked by type: 0 for the game-room bottom fragment, any
 * other value for the operate fragment. On a single tap it checks whether the tap landed inside
 * the view with id cak. When a message fragment is present and the tap falls outside that view, or
 * the view is missing, it posts a task to the fragment's root view. Every callback returns false,
 * so the detector never reports an event as consumed.
 */
package app.game.callbacks

import android.graphics.Rect
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.log.LogUtil
import app.countdown.DelayedTask
import app.room.bottom.IconSizeRunnable
import app.ui.base.BaseFragmentV1
import com.telvilia.selmeria.module.game.room.GameRoomBottomFragment
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.vgo.R

/**
 * type must match the owner's class: 0 requires a GameRoomBottomFragment and any other value a
 * BottomOperateFragment, or the casts in onSingleTapUp throw ClassCastException.
 */
class FragmentGestureListener(private val owner: BaseFragmentV1<*>, private val type: Int) : GestureDetector.OnGestureListener {

    override fun onDown(e: MotionEvent): Boolean {
        when (type) {
            0 -> LogUtil.debug("GameRoomBottomFragment", "onDown")
            else -> LogUtil.debug("BottomOperateFragment", "onDown")
        }
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        when (type) {
            0 -> LogUtil.debug("GameRoomBottomFragment", "onFling")
            else -> LogUtil.debug("BottomOperateFragment", "onFling")
        }
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        when (type) {
            0 -> LogUtil.debug("GameRoomBottomFragment", "onLongPress")
            else -> LogUtil.debug("BottomOperateFragment", "onLongPress")
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (type) {
            0 -> LogUtil.debug("GameRoomBottomFragment", "onScroll")
            else -> LogUtil.debug("BottomOperateFragment", "onScroll")
        }
        // These distances are measured from the previous scroll callback, not from the down event.
        LogUtil.debug("TAG", "onScroll distanceX = $distanceX")
        LogUtil.debug("TAG", "onScroll distanceY = $distanceY")
        return false
    }

    override fun onShowPress(e: MotionEvent) {
        when (type) {
            0 -> LogUtil.debug("GameRoomBottomFragment", "onShowPress")
            else -> LogUtil.debug("BottomOperateFragment", "onShowPress")
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (type) {
            0 -> {
                LogUtil.debug("GameRoomBottomFragment", "onSingleTapUp")
                val bottomFragment = owner as GameRoomBottomFragment
                val bottomBinding = bottomFragment.binding
                // A binding and a message fragment must both exist; otherwise the tap is only
                // logged.
                if (bottomBinding != null && bottomFragment.findMsgFragment() != null) {
                    val rootView = bottomBinding.root
                    val customKeyboardContainer = rootView.findViewById<View>(R.id.cak)
                    // getGlobalVisibleRect gives screen coordinates, which is why rawX and rawY
                    // are used rather than x and y; a missing view yields false, so the tap counts
                    // as outside.
                    val containsEvent = customKeyboardContainer?.let {
                        val rect = Rect()
                        it.getGlobalVisibleRect(rect)
                        rect.contains(e.rawX.toInt(), e.rawY.toInt())
                    } ?: false
                    if (!containsEvent) {
                        // Posting runs the task after the current touch event has finished
                        // dispatching.
                        rootView.post(DelayedTask(5, bottomFragment))
                    }
                }
                return false
            }

            else -> {
                LogUtil.debug("BottomOperateFragment", "onSingleTapUp")
                val operateFragment = owner as BottomOperateFragment
                val containerBinding = operateFragment.binding
                if (containerBinding != null && operateFragment.findChatRoomMsgFragment() != null) {
                    val rootView = containerBinding.root
                    val customKeyboardContainer = rootView.findViewById<View>(R.id.cak)
                    val containsEvent = customKeyboardContainer?.let {
                        val rect = Rect()
                        it.getGlobalVisibleRect(rect)
                        rect.contains(e.rawX.toInt(), e.rawY.toInt())
                    } ?: false
                    if (!containsEvent) {
                        // Same hit test as branch 0, but it posts IconSizeRunnable for the operate
                        // fragment.
                        rootView.post(IconSizeRunnable(operateFragment, 1))
                    }
                }
                return false
            }
        }
    }
}
