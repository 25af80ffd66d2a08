package app.ui.anim

import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.textfield.TextInputLayout
import com.qmuiteam.qmui.widget.QMUILoadingView

/*
 * The library views' own state that AnimatorUpdateHandler drives frame by frame, as their own
 * animators do. The libraries keep these fields private, so they are reached by reflection.
 */

private fun fieldOf(owner: Class<*>, name: String) = owner.getDeclaredField(name).apply { isAccessible = true }

/** The loading view's current spoke (its mAnimateValue); the view draws from it. */
var QMUILoadingView.c: Int
    get() = fieldOf(QMUILoadingView::class.java, "mAnimateValue").getInt(this)
    set(value) = fieldOf(QMUILoadingView::class.java, "mAnimateValue").setInt(this, value)

/** Sets the alpha of the toolbar's scrims and redraws it, as its scrim animator does. */
fun CollapsingToolbarLayout.setScrimAlpha(alpha: Int) {
    CollapsingToolbarLayout::class.java.getDeclaredMethod("setScrimAlpha", Int::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, alpha)
}

/** The sheet's background shape, null when the sheet has none. */
val BottomSheetBehavior<*>.i: MaterialShapeDrawable?
    get() = fieldOf(BottomSheetBehavior::class.java, "materialShapeDrawable").get(this) as MaterialShapeDrawable?

/** Whether the shape's path must be rebuilt before the next draw. */
var MaterialShapeDrawable.dirty: Boolean
    get() = fieldOf(MaterialShapeDrawable::class.java, "pathDirty").getBoolean(this)
    set(value) = fieldOf(MaterialShapeDrawable::class.java, "pathDirty").setBoolean(this, value)

/** The field's hint text helper. */
val TextInputLayout.Y0: CollapsingTextHelper
    get() = fieldOf(TextInputLayout::class.java, "collapsingTextHelper").get(this) as CollapsingTextHelper

/** Moves the hint between its expanded (0) and collapsed (1) place. */
fun CollapsingTextHelper.m(fraction: Float) = setExpansionFraction(fraction)
