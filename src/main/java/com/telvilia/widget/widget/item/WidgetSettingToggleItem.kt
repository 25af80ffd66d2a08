package com.telvilia.widget.widget.item

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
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

    /** The row's switch. */
    val switchView: SwitchCompat
        get() = switch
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

    /** The switch's state as the screens read it before acting on a tap ([isOn]). */
    val toggleStatus: Boolean
        get() = isOn()

    /** Extra views (badges, icons) shown just before the switch; made by [initCustomView]. */
    lateinit var customViewContainer: LinearLayout
        private set

    /** Adds the row of extra views before the switch, once. */
    fun initCustomView() {
        if (::customViewContainer.isInitialized) return
        customViewContainer = LinearLayout(context).apply { orientation = HORIZONTAL }
        addView(customViewContainer, indexOfChild(switch), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Enables the row and its switch, or disables both. */
    fun setEnabledState(enabled: Boolean) {
        isEnabled = enabled
        switch.isEnabled = enabled
    }
}
