package androidx.appcompat.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import com.google.android.material.resources.MaterialResources
import com.telvilia.vgo.R

/**
 * The style of one calendar cell (a day or a year), read from a calendar item style: the cell's
 * insets, its fill, text and stroke colours and the stroke width.
 */
class CalendarItemStyle private constructor(
    val insets: Rect,
    val fillColor: ColorStateList?,
    val textColor: ColorStateList?,
    val strokeColor: ColorStateList?,
    val strokeWidth: Int
) {
    companion object {

        /** Reads the cell style [styleResId]; unset values stay empty (no inset, no colour). */
        @JvmStatic
        fun create(styleResId: Int, context: Context): CalendarItemStyle {
            val array = context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem)
            val insets = Rect(
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                array.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0)
            )
            val fill = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemFillColor)
            val text = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemTextColor)
            val stroke = MaterialResources.getColorStateList(context, array, R.styleable.MaterialCalendarItem_itemStrokeColor)
            val strokeWidth = array.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0)
            array.recycle()
            return CalendarItemStyle(insets, fill, text, stroke, strokeWidth)
        }
    }
}
