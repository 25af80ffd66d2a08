package images

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An inline icon of an expandable text: [drawable] at its own bounds (already sized by the view),
 * centred on the text line it sits in, so the line grows only when the icon is taller than the text.
 */
class ZoomedImageSpan(drawable: Drawable) : ImageSpan(drawable) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val bounds = drawable.bounds
        if (fm != null) {
            val fontMetrics = paint.fontMetricsInt
            val centerY = (fontMetrics.ascent + fontMetrics.descent) / 2
            val half = bounds.height() / 2
            fm.ascent = minOf(fontMetrics.ascent, centerY - half)
            fm.descent = maxOf(fontMetrics.descent, centerY + half)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return bounds.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val icon = drawable
        val fontMetrics = paint.fontMetricsInt
        val centerY = y + (fontMetrics.ascent + fontMetrics.descent) / 2
        canvas.save()
        canvas.translate(x, (centerY - icon.bounds.height() / 2).toFloat())
        icon.draw(canvas)
        canvas.restore()
    }
}
