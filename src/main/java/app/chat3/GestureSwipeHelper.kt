/*
 * Drags a target view with the finger and springs it back when the touch ends. onTouchEvent takes
 * the raw screen position of the first DOWN or MOVE as the origin. On each MOVE it sets the view's
 * translation to the distance from that origin, limited per axis by horizontalMoveArea,
 * verticalMoveArea and the directionMask bits. On UP or CANCEL it reports the last distances to
 * onSwipeMoved and calls animateBack, which animates both translations to 0. UP and CANCEL leave
 * the origin as it is, so later gestures are measured from the same point until reset() puts the
 * Float.MAX_VALUE marker back.
 */
package app.chat3

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import app.animation.ObvaNiaListener
import app.animation.DismissAction
import app.log.LogUtil
import kotlin.math.abs

class GestureSwipeHelper {
    /**
     * Float.MAX_VALUE marks "no origin yet"; the next DOWN or MOVE replaces it with the touch's
     * raw position.
     */
    var originX = Float.MAX_VALUE
    var originY = Float.MAX_VALUE
    /**
     * Distances from the origin from the latest MOVE, reported unchanged on UP or CANCEL even when
     * they were outside the move area.
     */
    var transX = 0f
    var transY = 0f
    /**
     * Set during a MOVE once translationX is above 20 px, and cleared on UP and CANCEL.
     */
    var moved = false
    var targetView: View? = null
    /**
     * With the default 0 neither axis ever moves, because abs(distance) < 0 can never hold.
     */
    var verticalMoveArea = 0f
    var horizontalMoveArea = 0f
    /**
     * Only animateBack reads this; when false, the view stays where the drag left it.
     */
    var enabled = true
    /**
     * Bit set of the DIRECTION_* flags from the companion.
     */
    var directionMask = DIRECTION_ALL
    var onReset: (() -> Unit)? = null
    var onSwipeMoved: ((Float, Float) -> Unit)? = null

    /** True once the row has been dragged open (see [moved]); a long press is not taken then. */
    val isOpen: Boolean
        get() = moved

    fun onTouchEvent(ev: MotionEvent?) {
        // Without a target view there is nothing to move, so events are ignored and no state
        // changes.
        if ((ev == null) || targetView == null) {
            return
        }
        var distanceX: Float
        var distanceY: Float
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only the first DOWN sets the origin; a later DOWN keeps the old one until
                // reset().
                if (originX == Float.MAX_VALUE || originY == Float.MAX_VALUE) {
                    originX = ev.rawX
                    originY = ev.rawY
                }

                logState("down")
            }

            MotionEvent.ACTION_MOVE -> {
                // A MOVE that arrives without a prior DOWN still sets the origin, so its distance
                // starts at 0.
                if (originX == Float.MAX_VALUE || originY == Float.MAX_VALUE) {
                    originX = ev.rawX
                    originY = ev.rawY
                }

                // This reads the translation left by the previous MOVE, before this event is
                // applied.
                if (targetView!!.translationX > 20) {
                    moved = true
                }

                distanceX = ev.rawX - this.originX
                distanceY = ev.rawY - this.originY
                LogUtil.debug(
                    TAG,
                    "ev.rawY: " + ev.rawY + ", originY: " + this.originY
                )
                this.transX = distanceX
                this.transY = distanceY

                if (targetView != null) {
                    LogUtil.debug(
                        TAG,
                        "distanceX:" + distanceX + ",horizontalMoveArea:" + this.horizontalMoveArea
                    )
                    // At or beyond the limit the translation is not clamped but keeps its last
                    // value: with an area of 300 px, a move to 250 and then to 320 leaves the view
                    // at 250.
                    if (abs(distanceX) < this.horizontalMoveArea) {
                        // A move to the right is always followed. A move to the left is followed
                        // only when the DIRECTION_LEFT bit is set; otherwise the view snaps back
                        // to 0.
                        if (distanceX >= 0) {
                            targetView!!.translationX = distanceX
                        } else if (directionMask and DIRECTION_LEFT == DIRECTION_LEFT) {
                            targetView!!.translationX = distanceX
                        } else {
                            targetView!!.translationX = TRANSLATION_START_POINT
                        }
                        val translationX = targetView!!.translationX
                        LogUtil.debug(TAG, "translationX:" + translationX)
                    }
                    LogUtil.debug(
                        TAG,
                        "distanceY:" + distanceY + ",verticalMoveArea:" + this.verticalMoveArea
                    )
                    // A non-negative distanceY is applied only when the DIRECTION_UP bit is set,
                    // and a negative one only when DIRECTION_DOWN is set. Otherwise the view is
                    // held at 0.
                    if (abs(distanceY) < this.verticalMoveArea) {
                        if (distanceY >= 0) {
                            targetView!!.translationY =
                                if (directionMask and DIRECTION_UP == DIRECTION_UP) {
                                    distanceY
                                } else {
                                    TRANSLATION_START_POINT
                                }
                        } else {
                            targetView!!.translationY =
                                if (directionMask and DIRECTION_DOWN == DIRECTION_DOWN) {
                                    distanceY
                                } else {
                                    TRANSLATION_START_POINT
                                }
                        }
                        val translationY = targetView!!.translationY
                        LogUtil.debug(TAG, "translationY:" + translationY)
                    }
                }
                logState("move")
            }

            MotionEvent.ACTION_UP -> {
                this.logState("up")
                // The report happens before the spring-back animation starts, so the receiver sees
                // the drag distances, not 0.
                onSwipeMoved?.invoke(transX, transY)
                this.animateBack()
                moved = false
            }

            MotionEvent.ACTION_CANCEL -> {
                this.logState("cancel")
                onSwipeMoved?.invoke(transX, transY)
                this.animateBack()
                this.moved = false
            }
        }
    }

    /** Drags [swipedView]; when a drag ends, [onSwipeStopCallback] gets the distances moved. */
    fun attach(swipedView: View, onSwipeStopCallback: app.invite.InviteHandler) {
        targetView = swipedView
        onSwipeMoved = onSwipeStopCallback::onSwipeStop
    }

    /**
     * Animates translationX and translationY together back to 0 over 200 ms, with DismissAction
     * passed to the animator listener for when the animation ends.
     */
    fun animateBack() {
        if (!enabled) {
            return
        }

        val endAction = DismissAction(this, 1)
        if (targetView != null) {
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(targetView!!, "translationX", 0f),
                ObjectAnimator.ofFloat(targetView!!, "translationY", 0f)
            )
            animatorSet.duration = 200L
            animatorSet.addListener(ObvaNiaListener(7, endAction))
            animatorSet.start()
        }
    }

    /**
     * Unlike animateBack this jumps straight to 0, and it also clears the origin, so the next
     * gesture measures from its own start.
     */
    fun reset() {
        if (targetView != null) {
            targetView!!.translationX = TRANSLATION_START_POINT
            targetView!!.translationY = TRANSLATION_START_POINT
        }

        transX = TRANSLATION_START_POINT
        transY = TRANSLATION_START_POINT
        originX = Float.MAX_VALUE
        originY = Float.MAX_VALUE
        logState("reset")
        onReset?.invoke()
    }

    fun logState(action: String) {
        LogUtil.debug(
            TAG,
            "$action originX:$originX, originY:$originY" + ",transX: " + transX + ", transY: " + transY
        )
    }

    /**
     * The DIRECTION_* values are single bits combined with or, so DIRECTION_ALL is 0x0F.
     */
    companion object {
        private const val TAG = "GestureSwipeHelper"
        const val DIRECTION_UP: Int = 0x01
        const val DIRECTION_DOWN: Int = 0x02
        const val DIRECTION_LEFT: Int = 0x04
        const val DIRECTION_RIGHT: Int = 0x08
        const val DIRECTION_ALL: Int = DIRECTION_UP or DIRECTION_DOWN or DIRECTION_LEFT or DIRECTION_RIGHT
        private const val TRANSLATION_START_POINT = 0f
    }
}
