/*
 * Fades a player view's edges by erasing gradient strips from its rendered children. dispatchDraw
 * draws the children into an offscreen layer, paints a DST_OUT gradient over each edge whose width
 * is positive, then composites the layer back. Widths and color come from EdgeFadeLayout
 * attributes and can be changed later through setters that invalidate.
 */
package com.telvilia.widget.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.media3.ui.PlayerView
import widgetres.R

class VgoPlayerView : PlayerView {

    val fadePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var fadeTop: Float = 0f

    private var fadeBottom: Float = 0f

    private var fadeStart: Float = 0f

    private var fadeEnd: Float = 0f

    private var fadeColor: Int = Color.WHITE

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        // Attributes are read by index; each width defaults to 0, which disables that edge, and
        // the color defaults to white.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.EdgeFadeLayout).apply {
                fadeTop =
                    getDimension(4, 0f)
                fadeBottom =
                    getDimension(0, 0f)
                fadeStart =
                    getDimension(3, 0f)
                fadeEnd = getDimension(2, 0f)
                fadeColor =
                    getColor(1, Color.WHITE)
                recycle()
            }
        }
        // With DST_OUT only the paint's alpha counts: an opaque fadeColor fully clears the edge
        // pixel, a transparent one clears nothing, whatever its RGB.
        fadePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The layer confines the erasing to this view's own pixels instead of whatever lies
        // beneath it.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)

        /* top */
        if (fadeTop > 0f) {
            // With fadeTop 40 and an opaque color, row 0 is cleared, row 20 keeps about half its
            // alpha and rows from 40 on are untouched. Corners covered by two edges are erased by
            // both.
            fadePaint.shader =
                LinearGradient(
                    0f,
                    0f,
                    0f,
                    fadeTop,
                    fadeColor,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
            canvas.drawRect(0f, 0f, width.toFloat(), fadeTop, fadePaint)
        }
        /* bottom */
        if (fadeBottom > 0f) {
            fadePaint.shader =
                LinearGradient(
                    0f,
                    height.toFloat(),
                    0f,
                    height - fadeBottom,
                    fadeColor,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
            canvas.drawRect(
                0f,
                height - fadeBottom,
                width.toFloat(),
                height.toFloat(),
                fadePaint
            )
        }
        /* start */
        if (fadeStart > 0f) {
            fadePaint.shader =
                LinearGradient(
                    0f,
                    0f,
                    fadeStart,
                    0f,
                    fadeColor,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
            canvas.drawRect(0f, 0f, fadeStart, height.toFloat(), fadePaint)
        }
        /* end */
        if (fadeEnd > 0f) {
            // Start and end are fixed to left and right whatever the layout direction.
            fadePaint.shader =
                LinearGradient(
                    width.toFloat(),
                    0f,
                    width - fadeEnd,
                    0f,
                    fadeColor,
                    Color.TRANSPARENT,
                    Shader.TileMode.CLAMP
                )
            canvas.drawRect(width - fadeEnd, 0f, width.toFloat(), height.toFloat(), fadePaint)
        }

        canvas.restoreToCount(layer)
    }

    fun setFadeTop(top: Float) {
        fadeTop = top
        invalidate()
    }

    fun setFadeBottom(bottom: Float) {
        fadeBottom = bottom
        invalidate()
    }

    fun setFadeStart(start: Float) {
        fadeStart = start
        invalidate()
    }

    fun setFadeEnd(end: Float) {
        fadeEnd = end
        invalidate()
    }

    fun setFadeColor(color: Int) {
        fadeColor = color
        invalidate()
    }

    /**
     * Leaves fadeColor unchanged.
     */
    fun setFadeAll(fade: Float) {
        fadeTop = fade
        fadeBottom = fade
        fadeStart = fade
        fadeEnd = fade
        invalidate()
    }
}
