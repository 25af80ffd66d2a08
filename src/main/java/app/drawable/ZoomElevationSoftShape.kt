package app.drawable

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable

/**
 * Paints a shape with a linear gradient of [colors], spread evenly across the shape's width
 * ([Orientation.HORIZONTAL]) or height ([Orientation.VERTICAL]).
 */
class ZoomElevationSoftShape(
    private val orientation: Orientation,
    private val colors: IntArray,
) : ShapeDrawable.ShaderFactory() {

    override fun resize(width: Int, height: Int): Shader {
        val endX = if (orientation == Orientation.HORIZONTAL) width.toFloat() else 0f
        val endY = if (orientation == Orientation.VERTICAL) height.toFloat() else 0f
        return LinearGradient(0f, 0f, endX, endY, colors, null, Shader.TileMode.CLAMP)
    }
}
