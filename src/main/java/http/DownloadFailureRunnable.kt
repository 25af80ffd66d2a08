package http

import download.DownloadListener

/**
 * Tells [listener] on the thread it is posted to that a download failed with [message]; [kind] is
 * 1 for an I/O error and 0 for an HTTP error status.
 */
class DownloadFailureRunnable(
    private val listener: DownloadListener,
    private val message: String,
    private val kind: Int,
) : Runnable {
    override fun run() {
        listener.onDownloadFailed(message)
    }
}
