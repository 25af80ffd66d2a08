package app.fetchcore

/**
 * The status codes a download carries, as the app's download code reads them
 * (app.download.group.DownloadGroup, deleteDownload).
 */
object FetchStatus {
    const val DOWNLOADING = 2
    const val COMPLETED = 3
    const val ADDED = 4
    const val DELETED = 5
    const val CANCELLED = 6
    const val FAILED = 7
    const val PAUSED = 8
    const val REMOVED = 9
    const val QUEUED = 10
}
