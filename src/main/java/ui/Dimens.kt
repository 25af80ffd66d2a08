package ui

import android.content.Context
import app.view.ViewUtils

/** This dimension resource in whole pixels for [context]. */
fun Int.getDimens(context: Context): Int = ViewUtils.getDimensionPixelSize(this, context)

/** Dimension lookups by resource id, in whole pixels (the seat grid sizes its cells with them). */
object DimensionUtils {
    @JvmStatic
    fun getDimenPx(resId: Int, context: Context): Int = resId.getDimens(context)
}

/** The dimension resource [resId] in whole pixels for this fragment's context. */
fun androidx.fragment.app.Fragment.getDimensionPixels(resId: Int): Int = resId.getDimens(requireContext())
