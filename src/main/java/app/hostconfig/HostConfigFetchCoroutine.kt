/*
 * Queues a high-priority download of the host config into hostcfg.downloading under the cache dir,
 * reporting results to HostConfigDownloadListener.
 */
package app.hostconfig

import app.download.DownloadTaskManager
import app.settings.DownloadPriority
import app.util2.AppUtils
import java.io.File

suspend fun fetchHostConfig() {
    val filePath = "${AppUtils.appContext.cacheDir.path}" + File.separator + "hostcfg.downloading"
    DownloadTaskManager.enqueueWithOptions(
        "https://cdn.example/client-resource/hostcfg",
        filePath,
        HostConfigDownloadListener(),
        false,
        DownloadPriority.HIGH,
    )
}
