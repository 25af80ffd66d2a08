/*
 * Decides, before a web game opens, whether it runs from a local offline package or goes online
 * while a package syncs in the background. A config found in the cached app-init config goes
 * straight to prepareForOpen, and otherwise refreshOnOpenCoroutine fetches the config first.
 * prepareForOpen builds a PackageSpec whose URL path prefix comes from WebGameRepository's cached
 * game list. It then tries the local copy, and if that fails it reports why and starts a sync.
 * Disabled configs are cleared instead.
 */
package webgame

import android.net.Uri
import app.init.AppInitRepository
import com.telvilia.appbase.repository.appinit.proto.GameResourcePackage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.webgame.offline.OfflinePackageManager
import app.webgame.offline.OfflinePkgReporter
import app.webgame.offline.PackageSpec
import app.util2.AppPreferences
import app.support.AppUtils
import app.webcache.WebResources

internal object OfflinePackageCoordinator {
    /**
     * SupervisorJob keeps one failed refresh from cancelling this scope for later ones.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 条目下线 => resourcePackageEnabled=false，立即关闭并清理
     */
    fun disableDisabledPackages(pkgs: List<GameResourcePackage>?) {
        pkgs.orEmpty().forEach { cfg ->
            if (!cfg.resourcePackageEnabled) {
                LogUtil.info(
                    "WebGameOfflinePkgCoord",
                    "resourcePackageEnabled=false, disable offline id=${cfg.id} code=${cfg.code}"
                )
                OfflinePackageManager.disableAndClear(cfg.id)
            }
        }
    }

    /**
     * 构建离线包配置
     */
    fun buildOfflineSpec(cfg: GameResourcePackage): PackageSpec? {
        // Null means the entry is disabled, or its version or package URL is null or blank.
        if (!cfg.resourcePackageEnabled) return null

        val version = cfg.resourcePackageVersion?.takeIf { it.isNotBlank() } ?: return null
        val url = cfg.resourcePackageUrl?.takeIf { it.isNotBlank() } ?: return null

        // 通过 id 匹配打开地址，并从中提取路径作为 urlPathPrefix
        val game = WebGameRepository.cache.getIfFresh()
            ?.find { it.id == cfg.id }
        val gameId = cfg.id
        // 匹配到的游戏没有地址时，再按 id 查一次缓存
        val gameUrl = (game?.url
            ?: WebGameRepository.cache.getIfFresh()?.find { it.id == gameId }?.url)
            ?.trim().orEmpty()

        // For the path /games/abc/index.html the dotted last segment is dropped, giving
        // /games/abc/, and /games/abc also gives /games/abc/. A path that reduces to empty or "/",
        // such as /index.html, gives null, as does a URL that fails to parse.
        val inferredPrefix = if (gameUrl.isNotEmpty()) {
            val path = try { Uri.parse(gameUrl).path } catch (e: Exception) { null }
            if (!path.isNullOrBlank()) {
                var p: String = path
                // 如果最后一段看起来像文件（含点），去掉这一段：
                val last = p.substringAfterLast('/')
                if (last.contains('.')) {
                    p = p.substringBeforeLast('/')
                }
                p = p.trim()
                if (p.isEmpty() || p == "/") null else {
                    if (!p.startsWith("/")) p = "/$p"
                    if (!p.endsWith("/")) p = "$p/"
                    p
                }
            } else null
        } else null

        // 允许 prefix 为空，仅警告提示
        val prefix = inferredPrefix.orEmpty()
        // A blank prefix does not reject the spec; prepareForOpen later reports it as no_prefix if
        // local enabling fails.
        if (prefix.isBlank()) {
            LogUtil.warn(
                "WebGameOfflinePkgCoord",
                "urlPathPrefix missing id=${cfg.id} code=${cfg.code}, will download without intercept until game url known"
            )
        }

        // host comes only from the game found by the first lookup, so it is null when no fresh
        // game matched.
        return PackageSpec(
            packageId = cfg.id,
            version = version,
            packageUrl = url,
            urlPathPrefix = prefix,
            host = game?.url?.let { Uri.parse(it).host },
            priority = cfg.sort
        )
    }

    /**
     * 调用方只有id时，优先用缓存，没有再联网刷新
     */
    fun prepareForOpenById(id: Long) {
        // Non-positive ids are ignored without any lookup or report.
        if (id <= 0) return
        val cached =
            AppInitRepository.cachedConfig?.gameResourcePackages.orEmpty().find { it.id == id }
        // A hit prepares synchronously on the caller's thread. A miss returns at once, and
        // preparation happens later on the IO scope only if the refreshed config holds the id.
        if (cached != null) {
            prepareForOpen(cached)
        } else {
            scope.launch { refreshOnOpenCoroutine(id) }
        }
    }

    /**
     * 入口：打开游戏前准备离线包
     */
    fun prepareForOpen(cfg: GameResourcePackage) {
        // Checked before buildOfflineSpec so a disabled entry is cleared rather than reported as
        // an invalid config.
        if (!cfg.resourcePackageEnabled) {
            LogUtil.info(
                "WebGameOfflinePkgCoord",
                "prepareForOpen blocked, resourcePackageEnabled=false id=${cfg.id}"
            )
            OfflinePackageManager.disableAndClear(cfg.id)
            return
        }

        val spec = buildOfflineSpec(cfg)
        // Here the version or package URL was missing, so the raw config version is reported with
        // no local version.
        if (spec == null) {
            LogUtil.warn(
                "WebGameOfflinePkgCoord",
                "invalid offline config id=${cfg.id} code=${cfg.code}"
            )
            OfflinePkgReporter.reportEvent(
                "open_online_fallback",
                cfg.id,
                cfg.resourcePackageVersion,
                null,
                "invalid_config"
            )
            return
        }

        if (spec.urlPathPrefix.isBlank()) {
            LogUtil.warn(
                "WebGameOfflinePkgCoord",
                "prepareForOpen without urlPathPrefix id=${cfg.id}, use online"
            )
        }

        val dir = File(AppUtils.getOfflineGamePath(spec.packageId))
        // 本地优先
        val usedLocal = OfflinePackageManager.tryEnableLocal(spec, dir)
        if (usedLocal) {
            LogUtil.info(
                "WebGameOfflinePkgMgr",
                "prepareForOpen use local id=${spec.packageId} ver=${spec.version}"
            )
            return
        }
        // 清除该游戏在内存中的离线资源
        WebResources.removeByGameId(spec.packageId)

        // 若无本地可用，后台下载、当前链接走线上
        val localVer = AppPreferences.instance!!.getString(
            "webgame_offline_ver_" + spec.packageId
        )
        val ready = OfflinePackageManager.isReadyDir(dir)
        // The first matching condition wins, so a blank prefix reports no_prefix even if the
        // directory is also not ready. unknown means every check passed yet local enabling still
        // failed. Example: with a prefix set, a ready directory, stored version 3 and remote
        // version 4, the reason is ver_mismatch.
        val reason = when {
            spec.version.isBlank() -> "blank_version"
            spec.urlPathPrefix.isBlank() -> "no_prefix"
            !ready -> "not_ready"
            localVer != spec.version -> "ver_mismatch"
            else -> "unknown"
        }
        OfflinePkgReporter.reportEvent(
                "open_online_fallback",
                spec.packageId,
                spec.version,
                localVer,
                reason
            )
        LogUtil.info(
            "WebGameOfflinePkgMgr",
            "prepareForOpen use online, background update id=${spec.packageId} " +
                "localVer=$localVer remoteVer=${spec.version} ready=$ready " +
                "prefix=${spec.urlPathPrefix} reason=$reason"
        )
        // OfflinePackageManager's own scope runs the sync, so this returns before the download
        // ends and the current open stays online.
        OfflinePackageManager.SCOPE.launch {
            OfflinePackageManager.syncPackage(spec)
        }
    }
}
