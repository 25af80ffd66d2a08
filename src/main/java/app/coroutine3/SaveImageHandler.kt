package app.coroutine3

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.WebView
import app.log.LogUtil

/**
 * A page's "save image" call: the page as shown is drawn into a picture and added to the
 * gallery's Pictures; the page's success or fail function (named by the call) is then run.
 */
class SaveImageHandler : (WebView, String, String) -> Unit {

    override fun invoke(view: WebView, successCallback: String, failCallback: String) {
        val saved = try {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "web_${System.currentTimeMillis()}.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
            }
            val resolver = view.context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri != null && resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } == true
        } catch (e: Exception) {
            LogUtil.logError("SaveImageHandler", "save page image failed: $e")
            false
        }
        val callback = if (saved) successCallback else failCallback
        if (callback.isNotBlank()) {
            view.evaluateJavascript("javascript:$callback()", null)
        }
    }
}
