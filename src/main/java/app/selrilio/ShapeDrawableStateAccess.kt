package app.selrilio

import com.google.android.material.shape.MaterialShapeDrawable

/*
 * Bridges SelriLioDispatcher.updateParentElevation's reads of MaterialShapeDrawable's private
 * members (field drawableState: MaterialShapeDrawableState with elevationOverlayProvider and
 * parentAbsoluteElevation; ElevationOverlayProvider's private elevationOverlayEnabled; the private
 * updateZ()) through the drawable's public API: isElevationOverlayEnabled() (provider present and
 * its overlay on) and get/setParentAbsoluteElevation().
 */
internal val MaterialShapeDrawable.drawableState: ShapeDrawableStateAccess
    get() = ShapeDrawableStateAccess(this)

internal class ShapeDrawableStateAccess(private val drawable: MaterialShapeDrawable) {
    // The public check covers both the provider's presence and its overlay flag.
    val elevationOverlayProvider: ShapeDrawableStateAccess
        get() = this

    val elevationOverlayEnabled: Boolean
        get() = drawable.isElevationOverlayEnabled

    var parentAbsoluteElevation: Float
        get() = drawable.parentAbsoluteElevation
        set(value) {
            drawable.parentAbsoluteElevation = value
        }
}

// setParentAbsoluteElevation already updates the shadow (updateZ); this redraws the drawable.
internal fun MaterialShapeDrawable.refreshElevation() = invalidateSelf()
