package com.telvilia.widget.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import app.widget.ClearableFocusListener

/**
 * Edit text with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field.
 */
open class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearDrawable: Drawable = compoundDrawablesRelative[2] ?: GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(Color.LTGRAY)
        val size = (16 * resources.displayMetrics.density).toInt()
        setSize(size, size)
    }

    init {
        clearDrawable.setBounds(0, 0, clearDrawable.intrinsicWidth, clearDrawable.intrinsicHeight)
        setClearDrawableVisible(false)
        onFocusChangeListener = ClearableFocusListener(this)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (isFocused && error == null) setClearDrawableVisible(!s.isNullOrEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    fun setClearDrawableVisible(visible: Boolean) {
        val drawables = compoundDrawablesRelative
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (visible) clearDrawable else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && compoundDrawablesRelative[2] != null) {
            val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val hit = if (isRtl) event.x <= paddingEnd + clearDrawable.bounds.width()
            else event.x >= width - paddingEnd - clearDrawable.bounds.width()
            if (hit) {
                text?.clear()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
