/*
 * Downloads one URL into targetFile through OfflinePackageManager.downloadZip. It writes to a
 * sibling ".downloading" file and moves that in only when the file is non-empty. A target that
 * already has content returns at once. Because cleanup is in finally, every path, including that
 * early return and any exception, removes cacheKey from downloadingPaths and calls onDone.
 */
package app.webgame.offline

import app.log.LogUtil
import java.io.File

/**
 * 后台下载单个 CDN 资源并保存到本地缓存文件。
 * 使用 .downloading 临时文件 + 重命名确保原子写入。
 */
internal suspend fun cacheCdnAsset(targetFile: File, url: String, cacheKey: String, onDone: (() -> Unit)?) {
    try {
        if (targetFile.exists() && targetFile.length() > 0) return  // 已缓存
        targetFile.parentFile?.mkdirs()
        val tmpFile = File("${targetFile.absolutePath}.downloading")
        // A temp file left by an earlier interrupted attempt is removed, so the new download
        // starts from an empty file.
        if (tmpFile.exists()) tmpFile.delete()
        val downloaded = OfflinePackageManager.downloadZip(url, tmpFile.absolutePath)
        if (downloaded && tmpFile.exists() && tmpFile.length() > 0) {
            // The target can exist here only with zero length. It is removed first so the rename
            // does not meet an existing file.
            if (targetFile.exists()) targetFile.delete()
            if (!tmpFile.renameTo(targetFile)) {
                // 重命名失败时复制后删除 tmp
                tmpFile.copyTo(targetFile)
                tmpFile.delete()
            }
            LogUtil.info("WebGameOfflinePkgMgr", "cdn asset cached -> ${targetFile.name} from $url")
        } else {
            tmpFile.delete()
            LogUtil.warn("WebGameOfflinePkgMgr", "cdn asset cache failed url=$url")
        }
    } catch (e: Exception) {
        LogUtil.logError("WebGameOfflinePkgMgr", "cdn asset cache error: ${e.message}")
    } finally {
        OfflinePackageManager.downloadingPaths.remove(cacheKey)
        onDone?.invoke()
    }
}
