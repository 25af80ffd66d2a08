package app.netresource

import app.download.DownloadTaskManager
import app.log.LogUtil
import com.telvilia.appbase.utils.download.DownloadTaskUtils
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The pre-download of one [task], as a launchable coroutine body (a suspend lambda of CoroutineScope, as
 * CoroutineLauncher.launch takes it): the file is queued with the app's download manager, and its end is logged.
 * [completion] is the caller's continuation slot and is not used.
 */
class NetResourceCoroutine(private val task: NetResourceTask, completion: Any? = null) :
    Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private val body: suspend CoroutineScope.() -> Unit = {
        DownloadTaskManager.enqueue(task.url, task.filePath, object : DownloadTaskUtils.DownloadTaskListener {
            override fun onCompleted(download: Download) {
                LogUtil.debug("NetResourcePreDownload", "pre download success: ${task.url}")
            }

            override fun onFailed(download: Download, e: FetchError, throwable: Exception?) {
                LogUtil.debug("NetResourcePreDownload", "pre download failed: ${task.url}, error: $e")
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        (body as Function2<CoroutineScope, Continuation<Unit>, Any?>).invoke(scope, continuation)
}
