package app.ui.util2

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin

class GradientShaderFactory(private val holder: Ref.ObjectRef<Shader?>, private val colors: IntArray) : ShapeDrawable.ShaderFactory() {
    private var lastWidth = -1
    private var lastHeight = -1

    override fun resize(width: Int, height: Int): Shader {
        // The shader is built on the first resize and kept in holder; it is rebuilt whenever
        // width or height change.
        if (holder.element == null || width != lastWidth || height != lastHeight) {
            lastWidth = width
            lastHeight = height
            // 0° runs the gradient from left to right
            val angle = Math.toRadians(0.0)
            // With angle 0, x0 = 0, x1 = 1 and y0 = y1 = 0.5, so on a 200-pixel-wide box the
            // gradient runs from x 0 to x 200 at mid-height.
            val x0 = 0.5f - 0.5f * cos(angle).toFloat()
            val y0 = 0.5f - 0.5f * sin(angle).toFloat()

            val x1 = 0.5f + 0.5f * cos(angle).toFloat()
            val y1 = 0.5f + 0.5f * sin(angle).toFloat()

            holder.element = LinearGradient(
                width * x0, height * y0,
                width * x1, height * y1,
                colors,
                null,
                Shader.TileMode.CLAMP
            )
        }
        return holder.element!!
    }
}
