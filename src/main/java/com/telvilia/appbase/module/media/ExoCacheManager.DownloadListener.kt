package com.telvilia.appbase.module.media

/** Caches media files for the players. */
object ExoCacheManager {
    /** Progress and outcome of one media download. */
    interface DownloadListener {
        /**
         * Progress arrives as an Int; its scale is set by the caller.
         */
        fun onProgress(progress: Int)

        fun onSuccess()

        /**
         * The exception may be null, so handlers must not assume a cause.
         */
        fun onError(exception: Exception?)
    }
}
