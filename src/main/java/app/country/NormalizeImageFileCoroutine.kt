/*
 * Makes a local media file's name agree with its MIME type before upload. A GIF is replaced by a
 * JPEG of its first frame, written beside the original. Other known types are renamed to the
 * extension their MIME type implies, and anything else is returned unchanged. Null means the frame
 * could not be saved or the rename failed.
 */
package app.country

import android.graphics.Bitmap
import app.log.LogUtil
import app.ui2.BitmapTarget
import app.util2.AppUtils
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

internal suspend fun normalizeImageFileCoroutine(filePath: String): String? {
    val file = File(filePath)

    // A missing or unreadable file gets a null extension, which never equals a mapped extension,
    // so it goes to the rename branch.
    val extension = if (file.exists() && file.canRead()) {
        file.extension.lowercase(Locale.ROOT)
    } else {
        null
    }

    val mimeType = AppUtils.getMimeType(file)
    val extFromMimeType = when (mimeType) {
        "image/jpeg" -> "jpg"
        "image/gif" -> "gif"
        "image/png" -> "png"
        "video/avi" -> "avi"
        "video/mp4" -> "mp4"
        "audio/mpeg" -> "mp3"
        else -> null
    }
    val realExtension = extFromMimeType
    // a gif is replaced by a picture of its first frame
    return if (realExtension == "gif") {
        // Glide delivers the bitmap on its own callback, so the latch blocks this call until the
        // frame is saved or 20 seconds pass. A timeout or a null bitmap leaves framePath null.
        val framePath = AtomicReference<String?>(null)
        val countDownLatch = CountDownLatch(1)
        Glide.with(AppUtils.appContext)
            .asBitmap()
            .load(filePath)
            .into(BitmapTarget { bitmap ->
                if (bitmap != null) {
                    try {
                        val frameFile = File(file.parent, "${AppUtils.getFileNameWithoutExtension(file)}.jpg")
                        FileOutputStream(frameFile).use {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }
                        framePath.set(frameFile.absolutePath)
                    } catch (e: Exception) {
                        LogUtil.warn("RegProfilerViewModel", "save gif first frame failed, gifPath:$filePath, msg: ${e.message}")
                    }
                }
                countDownLatch.countDown()
            })
        try {
            countDownLatch.await(20, TimeUnit.SECONDS)
        } catch (e: Exception) {
            LogUtil.warn("RegProfilerViewModel", "loadGifFirstFrame countDownLatch error, msg: ${e.message}")
        }
        framePath.get()
    } else if (!realExtension.isNullOrEmpty() && extension != realExtension) {
        var newPath: String? = null
        if (file.exists()) {
            val fileNameWithoutExt = AppUtils.getFileNameWithoutExtension(file)
            val newFileName = "$fileNameWithoutExt.$realExtension"
            val newFile = File(file.parent, newFileName)
            // True when no file with the target name exists or it was deleted. For example,
            // photo.png reported as image/jpeg becomes photo.jpg.
            val result = !(newFile.exists() && !newFile.delete())
            if (result && file.renameTo(newFile)) {
                newPath = newFile.absolutePath
            }
        }
        LogUtil.warn("RegProfilerViewModel", "Renamed file from $filePath to $newPath")
        newPath
    } else {
        filePath
    }

}
