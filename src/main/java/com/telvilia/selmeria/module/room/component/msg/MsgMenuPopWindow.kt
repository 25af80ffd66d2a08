package com.telvilia.selmeria.module.room.component.msg

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import app.chat3.MenuType
import app.util2.AppUtils

/**
 * The room chat's filter menu: one icon per message filter ([MenuType]) shown above the filter
 * button; a tap on one hands it to the click listener and closes the menu.
 */
class MsgMenuPopWindow private constructor() {

    private var onClick: ((MenuType?) -> Unit)? = null
    private var popup: PopupWindow? = null
    private var boundAnchor: View? = null
    private var boundClick: ((MenuType?) -> Unit)? = null

    /** Lets go of the menu and the screen's listener once the filter button leaves its window. */
    private val detachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            if (boundAnchor !== v) return
            popup?.dismiss()
            popup = null
            if (onClick === boundClick) onClick = null
            boundAnchor = null
            boundClick = null
        }
    }

    fun setOnClickListener(listener: (MenuType?) -> Unit) {
        onClick = listener
    }

    /** Shows the menu above [anchor] (the filter button), replacing one still open. */
    fun showAtAnchor(anchor: View) {
        popup?.dismiss()
        if (boundAnchor !== anchor) {
            boundAnchor?.removeOnAttachStateChangeListener(detachListener)
            anchor.addOnAttachStateChangeListener(detachListener)
            boundAnchor = anchor
        }
        boundClick = onClick
        val context = anchor.context
        val size = AppUtils.dpToPxRoundedInt(36)
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        for (type in MenuType.values()) {
            val item = ImageView(context).apply {
                setImageResource(type.iconRes)
                isSelected = anchor.tag == type
                setOnClickListener {
                    popup?.dismiss()
                    onClick?.invoke(type)
                }
            }
            content.addView(item, LinearLayout.LayoutParams(size, size))
        }
        val window = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
        }
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popup = window
        window.showAsDropDown(anchor, 0, -(anchor.height + content.measuredHeight))
    }

    companion object {
        private val instance = MsgMenuPopWindow()

        /** The one filter menu of the room chat. */
        @JvmStatic
        fun getInstance(): MsgMenuPopWindow? = instance
    }
}
