package app.util

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/** Checksums of files. */
object FileHash {
    /** The MD5 of [file]'s content in lower-case hex, or null when it cannot be read. */
    @JvmStatic
    fun digest(file: File): String? = try {
        val md = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                md.update(buffer, 0, n)
            }
        }
        md.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        null
    }
}
