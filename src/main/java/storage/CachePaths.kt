package storage

import app.util2.AppUtils
import java.io.File

/**
 * Directories under the app's files directory where received IM media and saved pictures are kept.
 * Each path ends with a separator, so a file name can be appended directly.
 */
object CachePaths {

    private fun dir(name: String): String {
        val dir = File(AppUtils.appContext.filesDir, name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath + File.separator
    }

    @JvmField
    val pictureDir: String = dir("picture")

    @JvmField
    val snapshotDir: String = dir("snapshot")

    @JvmField
    val videoDir: String = dir("video")
}
