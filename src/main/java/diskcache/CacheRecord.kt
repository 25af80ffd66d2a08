package diskcache

import java.io.File

/**
 * One entry of a [FileCache]: its [valueCount] files under the cache directory, whether it has
 * been committed once ([readable]), and the edit that currently writes it.
 */
class CacheRecord(val key: String, directory: File, valueCount: Int) {
    @JvmField
    var readable = false

    @JvmField
    var currentEditor: Any? = null

    @JvmField
    val cleanFiles: Array<File> = Array(valueCount) { File(directory, "$key.$it") }
}
