package app.security

import app.log.LogUtil
import app.util2.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Zips the files and directories at [paths] (directories with their files) into one archive in
 * the cache directory and returns its path, or null when nothing could be packed.
 */
fun DateFormatter.packFiles(paths: List<String>): String? {
    val files = ArrayList<Pair<File, String>>()
    for (path in paths) {
        val file = File(path)
        if (file.isDirectory) {
            file.listFiles()?.filter { it.isFile }?.forEach { files.add(it to file.name + "/" + it.name) }
        } else if (file.isFile) {
            files.add(file to file.name)
        }
    }
    if (files.isEmpty()) {
        return null
    }
    val zipFile = File(AppUtils.appContext.cacheDir, "logs-${System.currentTimeMillis()}.zip")
    return try {
        ZipOutputStream(FileOutputStream(zipFile)).use { zip ->
            for ((file, entryName) in files) {
                zip.putNextEntry(ZipEntry(entryName))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        zipFile.absolutePath
    } catch (e: IOException) {
        LogUtil.error("LogPacker", "pack files failed: $e")
        zipFile.delete()
        null
    }
}
