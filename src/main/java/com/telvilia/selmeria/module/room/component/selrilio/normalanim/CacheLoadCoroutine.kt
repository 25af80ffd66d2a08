package com.telvilia.selmeria.module.room.component.selrilio.normalanim

import app.download.DownloadTaskManager
import app.log.LogUtil
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import com.tonyodev.fetch2.Download
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import com.tonyodev.fetch2.Error as FetchError

/**
 * Makes sure the gift's SVGA sits in the local cache at [filePath], downloading it when missing,
 * and then marks [url] as loaded on [container] (on the main thread), so the end of the flight
 * replays it on the destination view. A download taking longer than [duration] ms is not waited
 * for.
 */
internal class CacheLoadCoroutine(
    private val scope: CoroutineScope,
    private val filePath: String,
    private val container: GiftAnimationView,
    private val url: String,
    private val duration: Long,
) {
    suspend fun run() {
        val file = File(filePath)
        // An empty leftover file counts as missing.
        val loaded = if (file.exists() && file.length() > 0) {
            true
        } else {
            val result = CompletableDeferred<Boolean>()
            DownloadTaskManager.enqueue(url, filePath, object : DownloadTaskListener {
                override fun onCompleted(download: Download) {
                    result.complete(true)
                }

                override fun onFailed(download: Download, e: FetchError, throwable: Exception?) {
                    LogUtil.error(GiftAnimationView.TAG, "gift svga download failed: $e")
                    result.complete(false)
                }
            })
            withTimeoutOrNull(duration) { result.await() } ?: false
        }
        if (loaded) {
            scope.launch(Dispatchers.Main) {
                container.loadedUrls[url] = true
            }
        }
    }
}
