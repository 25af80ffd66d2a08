package media

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

/**
 * The Uri of a picked image: its compressed copy when the picker made one, else the file it
 * picked (a content Uri stays as it is).
 */
fun LocalMedia.toUri(): Uri {
    val path = if (isCompressed && !compressPath.isNullOrEmpty()) compressPath else availablePath ?: this.path
    return if (path.startsWith("content://") || path.startsWith("file://")) Uri.parse(path) else Uri.fromFile(File(path))
}
