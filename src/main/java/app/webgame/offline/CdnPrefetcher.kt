/*
 * Lists the offline resources under cacheDir for prefix and downloads the missing ones one after
 * another. Each download goes through OfflinePackageManager.extractAsync, whose completion
 * callback completes a CompletableDeferred that is awaited before the next resource starts.
 * Successful and skipped files are counted and logged. In finally, taskKey is removed from
 * replacingPaths on every outcome.
 */
package app.webgame.offline

import app.log.LogUtil
import kotlinx.coroutines.CompletableDeferred
import java.io.File

/**
 * 预取缺失的 CDN 资源到磁盘缓存
 */
internal suspend fun prefetchCdnAssets(
    cacheDir: File,
    prefix: String,
    taskKey: String
) {
    try {
        val resources = OfflinePackageManager.findOfflineResources(cacheDir, prefix)
        if (resources.isEmpty()) { LogUtil.info("WebGameOfflinePkgMgr", "cdn prefetch: no urls prefix=$prefix"); return }
        LogUtil.info("WebGameOfflinePkgMgr", "cdn prefetch start count=${resources.size} prefix=$prefix")
        var ok = 0; var skip = 0
        for ((url, targetFile) in resources) {
            // Any non-empty file counts as cached; a zero-length file is fetched again.
            if (targetFile.exists() && targetFile.length() > 0) { skip++; continue }
            val deferred = CompletableDeferred<Unit>()
            OfflinePackageManager.extractAsync(
                url,
                targetFile
            ) {
                deferred.complete(Unit)
            }
            // Waiting here keeps this loop to one download in flight at a time.
            deferred.await()
            // A download counts only if the file has content afterwards. Example: with 5
            // resources, 2 present and 2 of the other 3 succeeding, the log shows ok=2 skip=2
            // total=5.
            if (targetFile.exists() && targetFile.length() > 0) ok++
        }
        LogUtil.info("WebGameOfflinePkgMgr", "cdn prefetch done ok=$ok skip=$skip total=${resources.size}")
    } catch (e: Exception) {
        LogUtil.logError("WebGameOfflinePkgMgr", "cdn prefetch error: ${e.message}")
    } finally {
        OfflinePackageManager.replacingPaths.remove(taskKey)
    }
}
