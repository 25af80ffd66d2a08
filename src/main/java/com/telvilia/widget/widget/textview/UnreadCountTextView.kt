/*
 * Sets badge defaults once in init and keeps the badge a pill. onMeasure widens short text to a
 * square, and onSizeChanged rounds the corners to half the height. A single digit therefore draws
 * as a circle and longer text as a stadium. The red drawable is used only when no background was
 * given.
 */
package com.telvilia.widget.widget.textview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Count badge: white text on a red pill that is at least as wide as it is high.
 */
open class UnreadCountTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val badge = GradientDrawable().apply { setColor(Color.RED) }

    init {
        gravity = Gravity.CENTER
        includeFontPadding = false
        maxLines = 1
        // Text is made white only when there are no attributes or the resolved color is plain
        // black. Any other color keeps its value.
        if (attrs == null || currentTextColor == Color.BLACK) setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        // Side padding of 4 dp in pixels; there is no vertical padding.
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        if (background == null) background = badge
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: text measuring 12 by 16 becomes 16 by 16, while text wider than it is high
        // keeps its width.
        if (measuredWidth < measuredHeight) {
            setMeasuredDimension(measuredHeight, measuredHeight)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        badge.cornerRadius = h / 2f
    }
}
