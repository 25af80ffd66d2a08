package com.telvilia.widget.widget.item

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.telvilia.widget.R

/**
 * One row of a settings screen: a title on the start side, then an optional red dot, a content
 * text and an arrow on the end side. Title, content and arrow come from the layout attributes.
 */
open class WidgetSettingItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val titleTv: TextView = TextView(context)
    val contentTv: TextView = TextView(context)
    private val redCircle: View = View(context)
    private val arrowIv: ImageView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WidgetSettingItem, defStyleAttr, 0)
        titleTv.text = typedArray.getString(R.styleable.WidgetSettingItem_wsi_title)
        contentTv.text = typedArray.getString(R.styleable.WidgetSettingItem_wsi_content)
        val arrow = typedArray.getDrawable(R.styleable.WidgetSettingItem_wsi_arrow)
        val showArrow = typedArray.getBoolean(R.styleable.WidgetSettingItem_wsi_show_arrow, true)
        typedArray.recycle()

        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        contentTv.setTextColor(Color.GRAY)
        addView(titleTv, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        val dotSize = (8 * density).toInt()
        redCircle.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        redCircle.visibility = GONE
        addView(redCircle, LayoutParams(dotSize, dotSize).apply { marginEnd = (6 * density).toInt() })

        addView(contentTv, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        val arrowSize = (16 * density).toInt()
        arrowIv.setImageDrawable(arrow)
        arrowIv.visibility = if (showArrow) VISIBLE else GONE
        addView(arrowIv, LayoutParams(arrowSize, arrowSize).apply { marginStart = (4 * density).toInt() })
    }

    fun setItemEnabled(enabled: Boolean) {
        isEnabled = enabled
        titleTv.isEnabled = enabled
        contentTv.isEnabled = enabled
        alpha = if (enabled) 1f else 0.5f
    }

    fun setArrowVisible(visible: Boolean) {
        arrowIv.visibility = if (visible) VISIBLE else GONE
    }

    /** Whether the red circle (the new-version tip of the version item) is shown. */
    val isRedCircleVisible: Boolean
        get() = redCircle.visibility == VISIBLE

    fun setRedCircleVisible(visible: Boolean) {
        redCircle.visibility = if (visible) VISIBLE else GONE
    }
}
