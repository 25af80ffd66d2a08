/*
 * Cuts the centred square out of the source bitmap, then paints that square through a clamped
 * shader as a circle onto a new bitmap of the same side. Both the source and the square are
 * recycled, so only the returned bitmap survives.
 */
package transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Crops a loaded image to the largest centred circle it holds. */
class CircleCropTransform : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        // The square's side is the shorter edge: a 300x200 source gives size 200, x 50 and y 0.
        val size = minOf(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2
        val square = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap can hand back the source itself when the crop covers all of it, so the
        // source is recycled only when a new bitmap came back.
        if (square != source) {
            source.recycle()
        }
        // A bitmap's config can be null, so the output then falls back to ARGB_8888.
        val config = square.config ?: Bitmap.Config.ARGB_8888
        val output = Bitmap.createBitmap(size, size, config)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        square.recycle()
        return output
    }

    override fun key(): String = "circle"
}
