/*
 * Provides a hidden, floating button that counts accepted taps into a combo. Each tap raises
 * comboCount, plays an animation of the matching tier on the next queued SvgaImageViewRes,
 * restarts the CircleProgressView countdown and calls the click listener. When the countdown
 * reaches 0, the progress callback calls hide, which resets the count and hides the button. While
 * a finger is down a ComboButtonPressAction coroutine runs, and after setDrag(true) the button can
 * be dragged within the screen.
 */
package com.telvilia.selmeria.module.room.component.gift.combo

import fenvavo.ComboButtonPressAction
import fenvavo.ComboButtonRecoveryCallback
import comboui.TouchState
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.telvilia.selmeria.databinding.ComboButtonBinding
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import app.utils2.ScreenUtils
import java.util.LinkedList
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ComboButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding = ComboButtonBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Filled once from svgaGroup's children; triggerCombo takes from the head, so an empty queue
     * still counts the tap but plays no animation.
     */
    val svgaQueue = LinkedList<SvgaImageViewRes>()
    private var job: Job? = null
    var touchState = TouchState.NONE
    private var comboCount = 0
    /**
     * Half the platform touch slop, so a drag is recognised after less movement than a standard
     * scroll.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat() / 2
    private var downX = 0f
    private var downY = 0f
    private var lastClickTime = 0L
    private var dragging = false

    var hideCallback: (() -> Unit)? = null

    init {
        isVisible = false
        if (!isInEditMode) {
            binding.progressView.callback = {
                hide()
            }
        }

        binding.svgaGroup.run {
            val recovery = ComboButtonRecoveryCallback(this@ComboButton)
            for (i in 0 until childCount) {
                val child = getChildAt(i) as? SvgaImageViewRes
                if (child != null) {
                    child.recoveryCallback = recovery
                    svgaQueue.add(child)
                }
            }
        }
    }

    /**
     * Tiers are checked from the highest down, e.g. a count of 20 gives combo_lv2, 7 gives
     * combo_lv1 and 6 gives combo_lv0.
     */
    private fun getSvgaRes(): String {
        val r = when {
            comboCount >= 77 -> "combo_lv3"
            comboCount >= 17 -> "combo_lv2"
            comboCount >= 7 -> "combo_lv1"
            else -> "combo_lv0"
        }
        return "$r.data"
    }

    fun triggerCombo() {
        comboCount++
        svgaQueue.poll()?.let {
            it.play(getSvgaRes())
        }
        // restart countdown
        binding.progressView.start()
        // Notifies the click listener once for each accepted tap, after the count and countdown
        // have been updated.
        callOnClick()
    }

    /**
     * Resets the count, hides the view, invokes hideCallback, stops the press job, refills the
     * progress ring and restores the background's scale and alpha; it neither refills svgaQueue
     * nor moves the button back.
     */
    fun hide() {
        comboCount = 0
        isVisible = false
        hideCallback?.invoke()
        job?.cancel()
        binding.progressView.reset()
        binding.bgView.scaleX = 1f
        binding.bgView.scaleY = 1f
        binding.bgView.alpha = 1f
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchState = TouchState.DOWN
                downX = event.x
                downY = event.y
                // Any earlier press job is cancelled before a new one starts, so at most one runs
                // at a time.
                job?.cancel()
                job = GlobalScope.launch(Dispatchers.Main) {
                    ComboButtonPressAction(this@ComboButton).invoke()
                }
                return true
            }

            MotionEvent.ACTION_UP -> {
                val now = SystemClock.elapsedRealtime()
                val delta = now - lastClickTime
                // A tap counts only if the gesture is still in DOWN state and more than 200 ms
                // have passed since the last accepted tap; lastClickTime starts at 0, so the first
                // tap passes.
                if (touchState == TouchState.DOWN && delta > 200) {
                    lastClickTime = SystemClock.elapsedRealtime()
                    triggerCombo()
                }
                touchState = TouchState.NONE
                job?.cancel()
                job = null
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                touchState = TouchState.NONE
                job?.cancel()
                job = null
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // Moving outside comboImage's bounds clears the DOWN state and stops the press
                // job, so the coming ACTION_UP does not count as a tap.
                if (event.x < binding.comboImage.x ||
                    event.x > binding.comboImage.x + binding.comboImage.width ||
                    event.y < binding.comboImage.y ||
                    event.y > binding.comboImage.y + binding.comboImage.height
                ) {
                    touchState = TouchState.NONE
                    job?.cancel()
                    job = null
                }
                // Dragging works only after setDrag(true); moving beyond touchSlop from the down
                // point switches the state to DRAG, which also prevents a tap on release.
                if (dragging) {
                    if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                        touchState = TouchState.DRAG
                        job?.cancel()
                        val x = event.x
                        val y = event.y
                        // The new left edge is the current x plus the finger's offset from downX,
                        // clamped to the range 0 to screen width minus view width, e.g. x 100,
                        // downX 20 and event.x 5 give 85.
                        if (x + this.x - downX < 0) {
                            this.x = 0f
                        } else if (
                            x + this.x - downX + width >
                            ScreenUtils.getScreenWidth(context)
                        ) {
                            this.x = ScreenUtils.getScreenWidth(context).toFloat() - width
                        } else {
                            this.x = x - downX + this.x
                        }
                        if (y + this.y - downY < 0) {
                            this.y = 0f
                            // Returning after clamping y has the same outcome as falling through
                            // to the final return.
                            return true
                        } else if (
                            y + this.y - downY + height >
                            ScreenUtils.getScreenHeight(context)
                        ) {
                            this.y = ScreenUtils.getScreenHeight(context).toFloat() - height
                            return true
                        }
                        this.y = y - downY + this.y
                    }
                }
                return true
            }
        }
        // Any other action, such as a second pointer going down, is also consumed.
        return true
    }

    fun setDrag(drag: Boolean) {
        dragging = drag
    }
}
