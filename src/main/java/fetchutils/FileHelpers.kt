package fetchutils

import android.content.ContentResolver
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.tonyodev.fetch2core.OutputResourceWrapper
import gmsapi.PathUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

/** File steps of the download storage resolver: creating, sizing and opening a download's file. */
object FileHelpers {

    /**
     * Creates the file at [path] (and its missing folders) and returns its path. With [increment]
     * an existing file is kept and the next free "name (n).ext" is created instead.
     */
    @JvmStatic
    fun createLocalFile(path: String, increment: Boolean): String {
        if (!increment) {
            createFile(File(path))
            return path
        }
        var file = File(path)
        if (file.exists()) {
            val parent = file.parentFile
            val name = file.nameWithoutExtension
            val extension = file.extension
            var counter = 0
            while (file.exists()) {
                counter++
                val numbered = if (extension.isEmpty()) "$name ($counter)" else "$name ($counter).$extension"
                file = File(parent, numbered)
            }
        }
        createFile(file)
        return file.absolutePath
    }

    /** Creates [file] and its missing parent folders when it does not exist yet. */
    @JvmStatic
    fun createFile(file: File) {
        if (!file.exists()) {
            val parent = file.parentFile
            if (parent != null && !parent.exists()) {
                if (parent.mkdirs()) {
                    file.createNewFile()
                }
            } else {
                file.createNewFile()
            }
        }
    }

    /** Creates [file] if needed and sets its length to [length] bytes. */
    @JvmStatic
    fun allocateFile(file: File, length: Long) {
        if (!file.exists()) {
            createFile(file)
        }
        if (file.length() != length && length > 0L) {
            try {
                val randomAccessFile = RandomAccessFile(file, "rw")
                randomAccessFile.use { it.setLength(length) }
            } catch (e: Exception) {
                throw IOException("file_allocation_error")
            }
        }
    }

    /**
     * Opens [file] for writing: a plain path or file uri must exist, a content uri is opened
     * through [contentResolver]; any other scheme is not found.
     */
    @JvmStatic
    fun openOutputResource(contentResolver: ContentResolver, file: String): OutputResourceWrapper {
        if (!PathUtils.isUriPath(file)) {
            return openLocal(file)
        }
        val uri = Uri.parse(file)
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE -> openLocal(uri.path ?: file)
            ContentResolver.SCHEME_CONTENT -> {
                val descriptor = contentResolver.openFileDescriptor(uri, "w")
                    ?: throw FileNotFoundException("$uri file_not_found")
                openDescriptor(descriptor)
            }
            else -> throw FileNotFoundException("$uri file_not_found")
        }
    }

    private fun openLocal(path: String): OutputResourceWrapper {
        val file = File(path)
        if (!file.exists()) {
            throw FileNotFoundException("${file.canonicalPath} file_not_found")
        }
        val randomAccessFile = RandomAccessFile(file, "rw")
        randomAccessFile.seek(0)
        return object : OutputResourceWrapper() {
            override fun write(byteArray: ByteArray, offSet: Int, length: Int) =
                randomAccessFile.write(byteArray, offSet, length)

            override fun setWriteOffset(offset: Long) = randomAccessFile.seek(offset)

            override fun flush() {
            }

            override fun close() = randomAccessFile.close()
        }
    }

    private fun openDescriptor(descriptor: ParcelFileDescriptor): OutputResourceWrapper {
        val output = FileOutputStream(descriptor.fileDescriptor)
        val channel = output.channel
        channel.position(0)
        return object : OutputResourceWrapper() {
            override fun write(byteArray: ByteArray, offSet: Int, length: Int) =
                output.write(byteArray, offSet, length)

            override fun setWriteOffset(offset: Long) {
                channel.position(offset)
            }

            override fun flush() = output.flush()

            override fun close() {
                output.close()
                descriptor.close()
            }
        }
    }
}
