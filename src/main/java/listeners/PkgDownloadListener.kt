package listeners

/** Told when a game package download completes: its result, size, the download's owner and trace. */
interface PkgDownloadListener {
    fun onDownloadCompleted(payload: Any?, totalSize: Long, owner: Any?, trace: Any?)
}
