package com.telvilia.widget.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame that, while [showShadow] is set, draws a soft glow of the shadow colour around its
 * children (inside its own padding).
 */
open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var showShadow = false
    private val density = resources.displayMetrics.density
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var shadowRadius = 6 * density
    private var cornerRadius = 8 * density

    init {
        setWillNotDraw(false)
        // Shadow layers are only drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setShadowParams(Color.argb(0x66, 0, 0, 0))
    }

    fun setShadowParams(color: Int) {
        shadowPaint.color = color
        shadowPaint.setShadowLayer(shadowRadius, 0f, 0f, color)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (showShadow) {
            rect.set(
                paddingLeft.toFloat(), paddingTop.toFloat(),
                (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
            )
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint)
        }
        super.dispatchDraw(canvas)
    }
}
