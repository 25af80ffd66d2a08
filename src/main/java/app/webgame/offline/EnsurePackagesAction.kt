/*
 * Syncs every package in ascending priority order, one after another; when a sync fails, the
 * failure is logged and the loop goes on to the next package.
 */
package app.webgame.offline

import app.log.LogUtil

class EnsurePackagesAction(
    private val packages: List<PackageSpec>,
) {
    suspend operator fun invoke() {
        packages.sortedBy { it.priority }.forEach { pkg ->
            runCatching {
                OfflinePackageManager.syncPackage(pkg)
            }.onFailure {
                LogUtil.logError("WebGameOfflinePkgMgr", "ensurePackage failed id=${pkg.packageId}: ${it.message}")
            }
        }
    }
}
