/*
 * Refreshes the app-init config when a game opens before its package config is cached. It clears
 * every package the fresh config disables, then prepares the requested one. A failed fetch is
 * logged and reported as config_fail.
 */
package webgame

import app.net.error.ApiSuccess
import app.init.AppInitRepository
import app.log.LogUtil
import app.webgame.offline.OfflinePkgReporter

internal suspend fun refreshOnOpenCoroutine(pkgId: Long) {
    val result = AppInitRepository.fetchConfig()
    if (result is ApiSuccess<*>) {
        OfflinePackageCoordinator.disableDisabledPackages(
            AppInitRepository.cachedConfig?.gameResourcePackages.orEmpty()
        )
        val latest = AppInitRepository.cachedConfig?.gameResourcePackages.orEmpty()
            .find { it.id == pkgId }
        // An id absent from the refreshed config ends here without a log or report.
        if (latest != null) {
            OfflinePackageCoordinator.prepareForOpen(latest)
        }
    } else {
        LogUtil.warn(
            "WebGameOfflinePkgCoord",
            "refresh appInit config on open failed: $result"
        )
        OfflinePkgReporter.reportEvent(
            "config_fail",
            null,
            "open",
            null,
            OfflinePkgReporter.truncateMessage(result.toString())
        )
    }
}
