package diskcache

import java.io.File
import java.io.IOException
import ui.tabs.SeatsCallback

/**
 * A small disk cache: each entry (a [CacheRecord]) keeps [valueCount] files in [directory]. An edit
 * (a SeatsCallback made from the cache and its entry) writes the entry's files and ends in
 * [completeEdit].
 */
class FileCache(@JvmField val directory: File, @JvmField val valueCount: Int) {
    companion object {
        /**
         * Ends [editor]'s edit. A first commit needs every value written and its file present;
         * otherwise the edit is dropped and this throws. A failed edit deletes the files of an
         * entry that was never committed.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun completeEdit(cache: FileCache, editor: SeatsCallback, success: Boolean) {
            synchronized(cache) {
                val entry = editor.subject as CacheRecord
                check(entry.currentEditor === editor)
                if (success && !entry.readable) {
                    val written = editor.state as BooleanArray
                    for (i in 0 until cache.valueCount) {
                        if (!written[i] || !entry.cleanFiles[i].exists()) {
                            entry.currentEditor = null
                            throw IOException("Edit of ${entry.key} did not write value $i")
                        }
                    }
                }
                entry.currentEditor = null
                if (success) {
                    entry.readable = true
                } else if (!entry.readable) {
                    entry.cleanFiles.forEach { it.delete() }
                }
            }
        }
    }
}
