package androidx.media3.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * The app's own time bar: a seek track within [seekBounds] with the played part and a
 * round scrubber whose size follows [scrubberScale] (1 full size, 0 hidden), which the shared animator listener
 * (app.adapter.MedalProgressUpdateListener kind 3) animates when the scrubber is shown or hidden.
 */
class PlayerTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Bounds of the seek track; the scrubber animation redraws only this area. */
    @JvmField
    val seekBounds = Rect()

    /** Scale of the scrubber, from 0 (hidden) to 1 (full size). */
    @JvmField
    var scrubberScale = 1f

    /** Played fraction of the media, from 0 to 1. */
    var progress = 0f
        set(value) {
            field = value.coerceIn(0f, 1f)
            invalidate(seekBounds)
        }

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33FFFFFF }
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val scrubberRadius = 6f * resources.displayMetrics.density
    private val trackHeight = 2f * resources.displayMetrics.density

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = scrubberRadius.toInt()
        seekBounds.set(paddingLeft + inset, paddingTop, w - paddingRight - inset, h - paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (seekBounds.width() <= 0) return
        val cy = seekBounds.exactCenterY()
        val top = cy - trackHeight / 2f
        val bottom = cy + trackHeight / 2f
        val playedX = seekBounds.left + seekBounds.width() * progress
        canvas.drawRect(seekBounds.left.toFloat(), top, seekBounds.right.toFloat(), bottom, trackPaint)
        canvas.drawRect(seekBounds.left.toFloat(), top, playedX, bottom, playedPaint)
        if (scrubberScale > 0f) canvas.drawCircle(playedX, cy, scrubberRadius * scrubberScale, playedPaint)
    }

    /**
     * Ends a scrub of the seek track ([canceled] when it was given up rather than finished): the bar
     * is no longer pressed and its parent may intercept touches again.
     */
    fun stopScrubbing(canceled: Boolean) {
        isPressed = false
        parent?.requestDisallowInterceptTouchEvent(false)
        invalidate(seekBounds)
    }
}
