/*
 * Handles the result of the host config download. On completion, the download is wrapped in an
 * ActionRunnable and posted to the IO handler. On failure, only a warning is logged with the error
 * code, HTTP status and exception message; the safe calls print null for a missing response or
 * exception.
 */
package app.hostconfig

import com.tonyodev.fetch2.Error as FetchError
import app.log.LogUtil
import app.tasks.ActionRunnable
import app.threading.HandlerThreads
import com.telvilia.appbase.utils.download.DownloadTaskUtils.DownloadTaskListener
import com.tonyodev.fetch2.Download

class HostConfigDownloadListener : DownloadTaskListener {

    override fun onCompleted(download: Download) {
        HandlerThreads.getIoHandler().post(ActionRunnable(29, download))
    }

    override fun onFailed(download: Download, error: FetchError, throwable: Exception?) {
        LogUtil.warn(
            "HttpHostReplaceConfigHelper",
            "fetchConfig error. code:" + error.value + ", httpResponse:" + error.httpResponse?.code + "  " + throwable?.message
        )
    }
}
