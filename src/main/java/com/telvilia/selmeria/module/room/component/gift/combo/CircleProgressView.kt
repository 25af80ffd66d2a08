/*
 * Draws a gradient ring that shrinks from full to empty as a coroutine counts progress down from
 * 100 to 0, one step every durationMs / 100, and invokes callback when it reaches 0. start refills
 * the ring and launches the countdown, while reset cancels it and refills without relaunching.
 * Detaching from the window cancels a running countdown and marks it paused, and reattaching
 * resumes from the current progress rather than from 100. Nothing is drawn until onMeasure has
 * built arcRect.
 */
package com.telvilia.selmeria.module.room.component.gift.combo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import app.util2.AppUtils
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CircleProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * Percentage from 0 to 100, where 100 is a full ring.
     */
    private var progress = 100
    private val paint = Paint()
    private var arcRect: RectF? = null
    private var job: Job? = null
    private var pausedByDetach = false
    /**
     * Read on every loop step, so a change applies from the next step; the default 5000 gives 50
     * ms per step, and values under 100 give a zero delay through integer division.
     */
    var durationMs = 5000L

    var callback: (() -> Unit)? = null

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true
        paint.isDither = true

        if (!isInEditMode) {
            // Converts 3 dp to whole pixels, e.g. densityDpi 480 gives 3 * 480 / 160 + 0.5 = 9.5,
            // truncated to 9.
            paint.strokeWidth = with(AppUtils.appContext.resources.displayMetrics) {
                (3f * densityDpi / DisplayMetrics.DENSITY_DEFAULT + 0.5f).toInt()
            }.toFloat()
        } else {
            paint.strokeWidth = 10f
        }
    }

    /**
     * The callback fires whenever progress is set to 0, including through applyProgress and
     * repeated zero values, not only at the end of a countdown.
     */
    private fun setProgress(value: Int) {
        progress = value
        invalidate()
        if (progress == 0) {
            callback?.invoke()
        }
    }

    fun reset() {
        job?.cancel()
        pausedByDetach = false
        setProgress(100)
    }

    fun start() {
        job?.cancel()
        pausedByDetach = false
        setProgress(100)
        job = launchCountdown()
    }

    /**
     * Only an active job counts as paused, so a finished or cancelled countdown is not resumed on
     * reattach.
     */
    override fun onDetachedFromWindow() {
        if (job?.isActive == true) {
            job?.cancel()
            pausedByDetach = true
        }
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (pausedByDetach) {
            pausedByDetach = false
            job = launchCountdown()
        }
    }

    private fun launchCountdown(): Job {
        // The job is not tied to the view's lifecycle, so it stops only through reset, start,
        // detach or the loop reaching 0.
        return GlobalScope.launch(Dispatchers.Main) {
            // count the progress down to 0 over durationMs
            while (progress > 0) {
                delay(durationMs / 100)
                setProgress(progress - 1)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        arcRect?.let {
            // A negative sweep draws counterclockwise from 12 o'clock, e.g. progress 25 gives -90
            // degrees.
            val sweepAngle = -360f * progress / 100
            canvas.drawArc(it, -90f, sweepAngle, false, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val measuredWidth = measuredWidth - paddingLeft - paddingRight
        val measuredHeight = measuredHeight - paddingTop - paddingBottom
        // Ensure that the diameter is measuredWidth OR measuredHeight (whichever is smaller)
        val diameter = min(measuredWidth, measuredHeight)
        // Calculate the new rectangle position & size such that the arc
        // will be in the centre of the view
        val inset = (diameter - paint.strokeWidth).toInt()
        // The square's side is the diameter minus the stroke width so the stroke stays inside,
        // e.g. content 100x80 with stroke 9 gives side 71, left offset (100 - 71) / 2 = 14 and top
        // offset (80 - 71) / 2 = 4.
        val left = paddingLeft + (measuredWidth - inset) / 2
        val top = paddingTop + (measuredHeight - inset) / 2
        val right = left + inset
        val bottom = top + inset
        arcRect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

        // The gradient runs horizontally across the full measured width, padding included.
        paint.shader = LinearGradient(
            0f, 0f, this.measuredWidth.toFloat(), 0f,
            Color.parseColor("#4cc8cd"), Color.parseColor("#bcf3f2"),
            Shader.TileMode.CLAMP,
        )
    }

    companion object {
        /** Sets the progress of [view] from outside, firing its callback at 0. */
        @JvmStatic
        fun applyProgress(view: CircleProgressView, value: Int) {
            view.setProgress(value)
        }
    }
}
