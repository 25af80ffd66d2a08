package app.util2

import android.content.res.Resources
import android.util.TypedValue

/** This many dp, in whole pixels of the device's display. */
val Int.dp: Int
    get() = toFloat().dp

/** This many dp, in whole pixels of the device's display. */
val Float.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()
