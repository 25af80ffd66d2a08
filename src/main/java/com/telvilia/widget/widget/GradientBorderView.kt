package com.telvilia.widget.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import com.telvilia.widget.R

/**
 * Frame with a rounded border whose colour runs from a start colour to an end colour, left to
 * right, drawn over its children.
 */
open class GradientBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private val startColor: Int
    private val endColor: Int
    private val radius: Float

    init {
        setWillNotDraw(false)
        val density = resources.displayMetrics.density
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientBorderView, defStyleAttr, 0)
        startColor = typedArray.getColor(R.styleable.GradientBorderView_gbv_start_color, 0xFFFFD36B.toInt())
        endColor = typedArray.getColor(R.styleable.GradientBorderView_gbv_end_color, 0xFFFF8A3D.toInt())
        paint.strokeWidth = typedArray.getDimension(R.styleable.GradientBorderView_gbv_border_width, 1 * density)
        radius = typedArray.getDimension(R.styleable.GradientBorderView_gbv_radius, 8 * density)
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val inset = paint.strokeWidth / 2f
        rect.set(inset, inset, width - inset, height - inset)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
