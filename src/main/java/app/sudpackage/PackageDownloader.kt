package app.sudpackage

/** The download of a game package. */
object PackageDownloader {
    /** Told about a game package's download. */
    interface DownloadCallback {
        fun onDownloadStart()
    }
}
