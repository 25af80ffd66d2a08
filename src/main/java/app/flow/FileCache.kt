package app.flow

import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * File-backed store state: the file is produced once, on first use, and registered in
 * activeFiles so that two stores never work on the same file at once. state holds the current
 * value or, once the store has failed, an ErrorResult.
 */
class FileCache(
    private val produceFile: () -> File,
    val initTasks: List<*>,
    val ioDispatcher: Any?,
    val scope: CoroutineScope
) {
    val state = AtomicReference<Any?>(null)

    private val file: File by lazy {
        val file = produceFile()
        val path = file.absolutePath
        synchronized(lock) {
            check(!activeFiles.contains(path)) {
                "There are multiple stores active for the same file: $path. Keep one store per file."
            }
            activeFiles.add(path)
        }
        file
    }

    fun file(): File = file

    companion object {
        /** Paths of the files that a store currently works on. */
        @JvmField
        val activeFiles: MutableSet<String> = LinkedHashSet()

        @JvmField
        val lock = Any()
    }
}
