package com.valvoza.component.wheelfortune

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The disk under the wheel's items: one sector per item, in two alternating shades, starting at
 * the top like the items laid out over it.
 */
class DiskTray(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var count = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val bounds = RectF()

    /** Sets how many sectors the disk shows and redraws it. */
    fun setData(count: Int) {
        this.count = count
        invalidate()
    }

    /** Turns the disk to [angle] degrees, so its sectors follow the items laid out over it. */
    fun setRotateAngle(angle: Float) {
        rotation = angle
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        if (size <= 0f) return
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        bounds.set(left, top, left + size, top + size)
        if (count <= 1) {
            paint.color = SHADE_EVEN
            canvas.drawOval(bounds, paint)
            return
        }
        val sweep = 360f / count
        for (i in 0 until count) {
            paint.color = if (i % 2 == 0) SHADE_EVEN else SHADE_ODD
            canvas.drawArc(bounds, -90f + i * sweep, sweep, true, paint)
        }
    }

    companion object {
        private val SHADE_EVEN = Color.parseColor("#7B4DFF")
        private val SHADE_ODD = Color.parseColor("#5A2FD6")
    }
}
