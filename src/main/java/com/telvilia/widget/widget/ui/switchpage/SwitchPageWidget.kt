package com.telvilia.widget.widget.ui.switchpage

import android.content.Context
import android.graphics.Typeface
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

    /** Background of the switch while the first page is shown; 0 keeps the current one. */
    var switchBackgroundResId = 0

    /** Background of the label while the first page is shown; 0 keeps the current one. */
    var switchHighlightResId = 0

    /** Background of the switch while a later page is shown; 0 keeps the current one. */
    var switchBackgroundScResId = 0

    /** Background of the label while a later page is shown; 0 keeps the current one. */
    var switchHighlightScResId = 0

    fun setTextSizeSp(size: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

    fun setTextBold(bold: Boolean) {
        val style = if (bold) Typeface.BOLD else Typeface.NORMAL
        textView.setTypeface(Typeface.create(textView.typeface, style), style)
    }

    /** Shows which arrows can move, after [pageCount] or [currentItem] changed. */
    fun updateView() {
        leftView.alpha = if (currentItem > 0) 1f else 0.3f
        rightView.alpha = if (currentItem < pageCount - 1) 1f else 0.3f
        val backgroundResId = if (currentItem == 0) switchBackgroundResId else switchBackgroundScResId
        if (backgroundResId != 0) setBackgroundResource(backgroundResId)
        val highlightResId = if (currentItem == 0) switchHighlightResId else switchHighlightScResId
        if (highlightResId != 0) textView.setBackgroundResource(highlightResId)
    }
}
