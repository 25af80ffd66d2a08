package app.resource

import java.io.File

/** Told whether [file]'s checksum ([actual]) matches the [expected] one (an empty expected one always matches). */
fun interface ChecksumListener {
    fun onChecksumResult(file: File, expected: String?, matched: Boolean, actual: String?)
}
