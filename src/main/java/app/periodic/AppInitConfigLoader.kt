/*
 * Fetches the app-init config and, on failure, logs and reports a config_fail event carrying the
 * truncated result text and the caller's source label. On success it gives the cached config's
 * game resource packages to the coordinator to disable disabled ones, filters them for preloading,
 * and ensures offline specs for the kept ones on the IO dispatcher.
 */
package app.periodic

import app.profile.ProfileCompletingDataSource as CommonCallbacks
import app.init.AppInitRepository
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.webgame.offline.EnsurePackagesAction
import app.webgame.offline.OfflinePkgReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import webgame.OfflinePackageCoordinator

class AppInitConfigLoader(private val from: String) {

    // fetchConfig, disableDisabledPackages, ensurePackages offline packages
    suspend fun load() {
        val result = AppInitRepository.fetchConfig()
        if (result !is ApiSuccess) {
            LogUtil.warn("AccountManager", "appInit getConfig failed from=$from: $result")
            val msg = result.toString()
            OfflinePkgReporter.reportEvent(
                "config_fail", null, from, null,
                OfflinePkgReporter.truncateMessage(msg)
            )
            return
        }
        // Reads the repository's cached config, not the fetch result; a null config or package
        // list becomes an empty list, so no preload runs.
        val pkgs = AppInitRepository.cachedConfig?.gameResourcePackages.orEmpty()
        OfflinePackageCoordinator.disableDisabledPackages(pkgs)
        val toPreload = pkgs
            .asSequence()
            .filter(CommonCallbacks(28) as (Any?) -> Boolean)
            .toList()
        LogUtil.info("AccountManager", "appInit getConfig ok from=$from offlinePreloadCount=${toPreload.size}")
        if (toPreload.isNotEmpty()) {
            // Packages whose offline spec builds to null are dropped by mapNotNull before the
            // action is created.
            withContext(Dispatchers.IO) { EnsurePackagesAction(toPreload.mapNotNull(OfflinePackageCoordinator::buildOfflineSpec))() }
        }
    }
}
