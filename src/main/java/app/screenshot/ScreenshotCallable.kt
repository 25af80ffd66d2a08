package app.screenshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable

/**
 * Draws rootView into a bitmap and returns it as a Base64 JPEG (low quality, no line wraps).
 * Must run on the thread that owns the view.
 */
class ScreenshotCallable(private val rootView: View) : Callable<String> {
    override fun call(): String {
        val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.RGB_565)
        rootView.draw(Canvas(bitmap))
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }
}
