package com.telvilia.widget.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout that shows every touch event to an optional [TouchEventHandler] before
 * dispatching it as usual.
 */
open class CustomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    interface TouchEventHandler {
        fun onTouchEvent(event: MotionEvent?)
    }

    private var touchEventHandler: TouchEventHandler? = null

    /** Corner radius, in pixels, of the rounded outline drawn around this layout. */
    var cornerRadius: Float = 0f

    fun setTouchEventHandler(handler: TouchEventHandler?) {
        touchEventHandler = handler
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchEventHandler?.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
