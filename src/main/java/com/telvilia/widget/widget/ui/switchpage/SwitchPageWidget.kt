package com.telvilia.widget.widget.ui.switchpage

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * "‹ label ›" switch between [pageCount] pages. The arrows move [currentItem] one page left or
 * right and tell the listener; an arrow at the end of the range is dimmed and does nothing. The
 * label is set by the caller for the page shown.
 */
open class SwitchPageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    abstract class OnSwitchPageListener {
        open fun onLeftSelect() {}

        open fun onRightSelect() {}
    }

    var pageCount = 1
    var currentItem = 0
    private var listener: OnSwitchPageListener? = null
    private val leftView = TextView(context)
    private val rightView = TextView(context)
    private val textView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = (8 * resources.displayMetrics.density).toInt()
        leftView.text = "‹"
        rightView.text = "›"
        for (arrow in arrayOf(leftView, rightView)) {
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            arrow.setPadding(padding, 0, padding, 0)
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        addView(leftView)
        addView(textView)
        addView(rightView)
        leftView.setOnClickListener {
            if (currentItem > 0) {
                currentItem--
                updateView()
                listener?.onLeftSelect()
            }
        }
        rightView.setOnClickListener {
            if (currentItem < pageCount - 1) {
                currentItem++
                updateView()
                listener?.onRightSelect()
            }
        }
        updateView()
    }

    fun setOnSwitchPageListener(listener: OnSwitchPageListener?) {
        this.listener = listener
    }

    fun setText(@StringRes resId: Int) {
        textView.setText(resId)
    }

    /** Shows which arrows can move, after [pageCount] or [currentItem] changed. */
    fun updateView() {
        leftView.alpha = if (currentItem > 0) 1f else 0.3f
        rightView.alpha = if (currentItem < pageCount - 1) 1f else 0.3f
    }
}
