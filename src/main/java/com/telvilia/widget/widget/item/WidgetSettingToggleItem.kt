package com.telvilia.widget.widget.item

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat

/**
 * Settings row ending in a switch. While the state is unknown, [startLoading] shows a spinner in
 * its place; [setIsOn] shows the switch again. A locked switch ignores touches, so the row's own
 * click listener decides what a tap does.
 */
open class WidgetSettingToggleItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WidgetSettingItem(context, attrs, defStyleAttr) {

    private val switch = SwitchCompat(context)
    private val progress = ProgressBar(context)

    init {
        setArrowVisible(false)
        val size = (20 * resources.displayMetrics.density).toInt()
        addView(switch, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        progress.visibility = GONE
        addView(progress, LayoutParams(size, size))
    }

    fun startLoading() {
        switch.visibility = GONE
        progress.visibility = VISIBLE
    }

    fun lock(locked: Boolean) {
        switch.isClickable = !locked
        switch.isFocusable = !locked
    }

    fun setIsOn(on: Boolean) {
        progress.visibility = GONE
        switch.visibility = VISIBLE
        switch.isChecked = on
    }

    fun isOn(): Boolean = switch.isChecked
}
