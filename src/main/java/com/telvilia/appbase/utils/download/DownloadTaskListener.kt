/*
 * Callback contract for a download: onCompleted receives the finished Download, and onFailed
 * receives the Fetch error plus an optional exception.
 */
package com.telvilia.appbase.utils.download

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError

object DownloadTaskUtils {
    interface DownloadTaskListener {
        fun onCompleted(download: Download)

        fun onFailed(download: Download, e: FetchError, throwable: Exception?)
    }
}
