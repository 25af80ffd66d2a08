package com.telvilia.widget.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.telvilia.widget.R

/**
 * Row of page dots that wraps its content. The dot images come from the layout attributes;
 * callers move the selection and update [currentPosition] themselves.
 */
open class WrapCircleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var currentPosition = -1
    val selectedResId: Int
    val unselectedResId: Int
    private val dotSize: Int
    private val dotMargin: Int
    var onSelectedListener: ((Int) -> Any?)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val density = resources.displayMetrics.density
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WrapCircleIndicator, defStyleAttr, 0)
        selectedResId = typedArray.getResourceId(R.styleable.WrapCircleIndicator_wci_selected, 0)
        unselectedResId = typedArray.getResourceId(R.styleable.WrapCircleIndicator_wci_unselected, 0)
        dotSize = typedArray.getDimensionPixelSize(R.styleable.WrapCircleIndicator_wci_size, (6 * density).toInt())
        dotMargin = typedArray.getDimensionPixelSize(R.styleable.WrapCircleIndicator_wci_margin, (3 * density).toInt())
        typedArray.recycle()
    }

    fun setOnPageSelected(listener: ((Int) -> Any?)?) {
        onSelectedListener = listener
    }

    /** Rebuilds the dots: count of them, the one at [position] selected. */
    @JvmOverloads
    fun createIndicators(count: Int, position: Int = 0) {
        removeAllViews()
        if (count <= 0) {
            currentPosition = -1
            return
        }
        for (i in 0 until count) {
            val dot = ImageView(context)
            val resId = if (i == position) selectedResId else unselectedResId
            if (resId != 0) dot.setImageResource(resId)
            addView(dot, LayoutParams(dotSize, dotSize).apply {
                leftMargin = dotMargin
                rightMargin = dotMargin
            })
        }
        currentPosition = position
    }
}
