package download

/** Told when a file download fails; [msg] says why. A finished download is saved by its caller. */
interface DownloadListener {
    fun onDownloadFailed(msg: String)
}
