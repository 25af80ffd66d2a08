package app.util2

import android.content.res.Resources
import android.util.TypedValue

/** This many dp, in whole pixels of the device's display. */
val Int.dp: Int
    get() = toFloat().dp

/** This many dp, in whole pixels of the device's display. */
val Float.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

/** This many dp in pixels of the device's display, rounded to the nearest whole pixel. */
val Float.dpRounded: Float
    get() = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)).toFloat()
