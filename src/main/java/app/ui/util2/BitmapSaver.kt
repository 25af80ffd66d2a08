/*
 * Writes the bitmap as a full-quality PNG under Pictures and reports success as a Boolean. On API
 * 29 and later it inserts a MediaStore image row with name, MIME type and relative path, then
 * leaves the writing to saveToMediaStore; older versions write a file into the app's external
 * Pictures directory. Any exception is logged and turns into false.
 */
package app.ui.util2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

class BitmapSaver(val context: Context, private val fileName: String, val bitmap: Bitmap) {
    fun save(): Boolean {
        val format = Bitmap.CompressFormat.PNG
        return try {
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    // The format name "PNG" lowercased gives "image/png".
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/${format.name.lowercase(Locale.getDefault())}")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val uri: Uri? = context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues
                )
                if (uri != null) {
                    // Returns from save directly, so the file-writing block below runs only on the
                    // older-version path.
                    return saveToMediaStore(context, uri, bitmap)
                } else {
                    // A null uri makes the let below skip, and the elvis yields false.
                    null
                }
            } else {
                // May be null when external storage is not available, which again ends in false.
                context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            })?.let { picturesDir ->
                val file = File(
                    picturesDir,
                    "$fileName.${format.name.lowercase(Locale.getDefault())}"
                )
                // The stream is closed even when compress fails; the thrown IOException is caught
                // below and becomes false.
                FileOutputStream(file).use { fos ->
                    if (!bitmap.compress(format, 100, fos)) throw IOException("Bitmap compress failed")
                    fos.flush()
                }
                true
            } ?: false
        } catch (e: Exception) {
            Log.e("UiUtils", "Error saving bitmap", e)
            false
        }
    }
}
