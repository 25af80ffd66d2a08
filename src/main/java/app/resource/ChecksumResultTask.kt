package app.resource

import java.io.File

/** Hands a finished checksum check to its listener (posted to the UI thread). */
class ChecksumResultTask(
    private val listener: ChecksumListener,
    private val file: File,
    private val expected: String?,
    private val matched: Boolean,
    private val actual: String?,
) : Runnable {
    override fun run() {
        listener.onChecksumResult(file, expected, matched, actual)
    }
}
