package androidx.core.graphics

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

/**
 * The app's colour-filter helper kept under this package name (not AndroidX code).
 */
object ColorFilterHelper {

    /** A filter that paints what it draws in [color], keeping its shape (source-in). */
    @JvmStatic
    fun sourceInFilter(color: Int): ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}
