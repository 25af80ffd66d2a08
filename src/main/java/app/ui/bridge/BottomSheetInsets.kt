package app.ui.bridge

import com.google.android.material.bottomsheet.BottomSheetBehavior

/*
 * The sheet's bottom inset and peek-height update, as its own insets listener drives them; the
 * library keeps both private, so they are reached by reflection.
 */

/** The bottom system inset the sheet adds to its peek height. */
var BottomSheetBehavior<*>.insetBottom: Int
    get() = BottomSheetBehavior::class.java.getDeclaredField("insetBottom").apply { isAccessible = true }.getInt(this)
    set(value) = BottomSheetBehavior::class.java.getDeclaredField("insetBottom").apply { isAccessible = true }.setInt(this, value)

/** Recomputes the peek height from the current insets (without animating). */
fun BottomSheetBehavior<*>.updatePeekHeight() {
    BottomSheetBehavior::class.java.getDeclaredMethod("updatePeekHeight", Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, false)
}
