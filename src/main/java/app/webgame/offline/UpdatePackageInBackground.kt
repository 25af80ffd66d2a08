/*
 * Syncs a single package and logs any failure instead of throwing it, but rethrows cancellation so
 * the calling coroutine can still be cancelled.
 */
package app.webgame.offline

import app.log.LogUtil
import kotlin.coroutines.cancellation.CancellationException

class UpdatePackageInBackground(
    private val pkg: PackageSpec,
) {
    suspend operator fun invoke() {
        try {
            OfflinePackageManager.syncPackage(pkg)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            LogUtil.logError("WebGameOfflinePkgMgr", "background update failed id=${pkg.packageId}: ${t.message}")
        }
    }
}
