/*
 * Downloads, unpacks and enables offline web game packages, then maps each package's URL path
 * prefix to its local directory in WebResources.mappings. syncPackage holds one Mutex while it
 * compares the stored version preference and the directory's .ready marker. It calls
 * installPackage when either is stale, then calls tryEnableLocal. installPackage downloads the
 * archive next to the target, extracts it into a sibling _tmp directory, writes the markers and
 * swaps the result into place before saving the version. Once a package is enabled, enablePrefetch
 * scans the package's files for CDN asset URLs under the prefix and fetches missing ones on SCOPE,
 * with a path set keeping one scan per directory.
 */
package app.webgame.offline

import android.net.Uri
import app.dispatch.CommonActionLambda
import app.download.DownloadTaskManager
import com.telvilia.appbase.utils.download.DownloadTaskUtils
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error as FetchError
import app.log.LogUtil
import app.misc.CallbackDispatcher
import app.settings.DownloadPriority
import app.support.AppUtils
import app.util2.AppPreferences
import app.webcache.PackageMapping
import app.webcache.WebResources
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.apache.commons.compress.archivers.sevenz.SevenZFile
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipInputStream

object OfflinePackageManager {
    private const val TAG = "WebGameOfflinePkgMgr"

    /**
     * Serializes syncPackage calls so two installs never share the same zip and _tmp paths at
     * once; disableAndClear, tryEnableLocal and the prefetch helpers do not take it.
     */
    private val LOCK = Mutex()
    val TEXT_EXTENSIONS = setOf("js", "mjs", "css", "html", "htm", "json")
    /**
     * findOfflineResources keeps only URLs whose path ends in one of these extensions, compared in
     * lower case.
     */
    private val ASSET_EXTENSIONS = setOf(
        "png", "jpg", "jpeg", "webp", "gif", "svg",
        "svga",
        "mp3", "wav", "ogg",
        "woff", "woff2", "ttf",
        "json", "plist", "atlas",
        "bin"
    )
    private val URL_REGEX = Regex(
        "https?://[a-zA-Z0-9][a-zA-Z0-9._~:/\\-@!$&'()*+,;=%]*?\\.(?:png|jpe?g|webp|gif|svga|svg|mp3|wav|ogg|woff2|woff|ttf|json|plist|atlas|bin)(?:\\?[a-zA-Z0-9._~=&%\\-]*)?",
        RegexOption.IGNORE_CASE
    )
    /**
     * SupervisorJob keeps one failing background scan from cancelling the others; IO suits the
     * file reads and the waits on downloads.
     */
    val SCOPE = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Sets of absolute paths now in progress; add() returning false is the duplicate check.
     * CdnAssetCacher stores directory paths here and extractAsync stores file paths, so both share
     * one set.
     */
    internal val downloadingPaths: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    internal val replacingPaths: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * Runs once, on first access to the object, so cacheHelper is set before any member of this
     * object is used.
     */
    init {
        WebResources.cacheHelper = CallbackDispatcher(13)
    }

    /**
     * Blank version or URL returns before tryEnableLocal. An exception from installPackage leaves
     * withLock, which releases the lock, and skips enabling.
     */
    suspend fun syncPackage(spec: PackageSpec) {
        LOCK.withLock {
            val version = spec.version
            val url = spec.packageUrl
            if (version.isBlank() || url.isBlank()) {
                LogUtil.warn(TAG, "skip invalid spec id=${spec.packageId}")
                return@withLock
            }
            val target = File(AppUtils.getOfflineGamePath(spec.packageId))
            // The key "webgame_offline_ver_<id>" is shared with tryEnableLocal and
            // disableAndClear; `!!` requires AppPreferences to be set up first.
            val localVer = AppPreferences.instance!!.getString("webgame_offline_ver_${spec.packageId}")
            // Either condition forces a reinstall. For example, a ready directory with localVer
            // "1.2" and remote "1.3" is downloaded again.
            val needDownload = !isReadyDir(target) || localVer != version
            if (needDownload) {
                LogUtil.info(TAG, "download package id=${spec.packageId} localVer=$localVer remoteVer=$version")
                installPackage(spec, target)
            } else {
                LogUtil.info(TAG, "skip download, version match id=${spec.packageId} ver=$version")
            }
            tryEnableLocal(spec, target)
        }
    }

    private suspend fun installPackage(spec: PackageSpec, target: File) {
        // Fallback base directory, used only when the target path has no parent.
        val parent = target.parentFile ?: File("${app.util2.AppUtils.appContext.filesDir.absolutePath}/webgame_offline")
        parent.mkdirs()
        val zipFile = File(parent, "${spec.packageId}.zip")
        val tmpDir = File(parent, "${spec.packageId}_tmp")
        // Leftovers from an earlier run are removed so the size check and the extraction see only
        // this download.
        if (tmpDir.exists()) {
            tmpDir.deleteRecursively()
        }
        tmpDir.mkdirs()
        if (zipFile.exists()) {
            zipFile.delete()
        }
        val ok = downloadZip(spec.packageUrl, zipFile.absolutePath)
        // A missing or zero-length file counts as a failure as well. Both files are cleaned up,
        // "download_fail" is reported, and the throw stops syncPackage before enabling.
        if (!ok || !zipFile.exists() || zipFile.length() <= 0L) {
            zipFile.delete()
            tmpDir.deleteRecursively()
            OfflinePkgReporter.reportEvent(
                "download_fail",
                spec.packageId,
                spec.version,
                null,
                OfflinePkgReporter.truncateMessage("download_failed")
            )
            throw IllegalStateException("download zip failed id=${spec.packageId}")
        }
        // The outer finally removes the archive and any _tmp directory on every outcome; after a
        // successful rename the _tmp directory no longer exists.
        try {
            try {
                extractArchive(zipFile, tmpDir)
                flattenSingleRootDir(tmpDir)

                // The entry page must sit at the root after flattening, otherwise extraction is
                // reported as failed.
                if (!File(tmpDir, "index.html").isFile && !File(tmpDir, "index.html").isFile) {
                    throw IllegalStateException("entry missing after extract id=${spec.packageId}")
                }
            } catch (e: Throwable) {
                // The message is capped at 180 characters before truncateMessage. The rethrow lets
                // the outer finally clean up and lets the caller see the error.
                val msg = "${e.javaClass.simpleName}:${e.message.orEmpty()}".take(180)
                OfflinePkgReporter.reportEvent(
                    "extract_fail",
                    spec.packageId,
                    spec.version,
                    null,
                    OfflinePkgReporter.truncateMessage(msg)
                )
                throw e
            }
            // Markers are written inside _tmp, so the target only gets .ready together with fully
            // extracted content.
            File(tmpDir, ".version").writeText(spec.version)
            File(tmpDir, ".ready").writeText("ok")
            // The old install is deleted before the move, so the target path is free for renameTo.
            if (target.exists()) {
                target.deleteRecursively()
            }
            // renameTo returns false instead of throwing; the copy-then-delete branch moves the
            // tree when a rename cannot.
            if (!tmpDir.renameTo(target)) {
                tmpDir.copyRecursively(target)
                tmpDir.deleteRecursively()
            }
            // The version is saved last. If any earlier step throws, the old value stays and the
            // next sync downloads again.
            AppPreferences.instance!!.putString("webgame_offline_ver_${spec.packageId}", spec.version)
            LogUtil.info(TAG, "install ok id=${spec.packageId} path=${target.absolutePath}")
        } finally {
            zipFile.delete()
            if (tmpDir.exists()) {
                tmpDir.deleteRecursively()
            }
        }
    }

    /**
     * Example: " game/h5 " becomes "/game/h5/" and "/" stays "/". A blank input gives "", which
     * callers treat as "nothing to do".
     */
    private fun normalizePrefix(prefix: String): String {
        val trimmed = prefix.trim()
        if (trimmed.isEmpty()) {
            return ""
        }
        var p = if (trimmed.startsWith("/")) {
            trimmed
        } else {
            "/$trimmed"
        }
        if (!p.endsWith("/")) {
            p += "/"
        }
        return p
    }

    fun disableAndClear(packageId: Long) {
        // 1) 立刻把内存里的映射摘掉，确保不再命中这份本地资源
        WebResources.removeByGameId(packageId)

        // 2) 清掉“已启用版本”记录（避免后续逻辑误以为本地可用）
        AppPreferences.instance!!.remove("webgame_offline_ver_$packageId")

        // 3) 删除该 packageId 的本地目录
        val dir = File(AppUtils.getOfflineGamePath(packageId))
        if (dir.exists()) {
            val ok = dir.deleteRecursively()
            LogUtil.info(TAG, "disableAndClear id=$packageId deleted=$ok path=${dir.absolutePath}")
        } else {
            LogUtil.info(TAG, "disableAndClear id=$packageId no local dir")
        }

        // 4) 顺手清掉临时文件（zip / tmp），避免残留占空间
        val parent = dir.parentFile
        // These are the same sibling names installPackage creates next to the target.
        if (parent != null) {
            File(parent, "${packageId}_tmp").deleteRecursively()
            File(parent, "${packageId}.zip").delete()
        }
    }

    /**
     * Returns true only on the enable path, which needs a non-blank version and prefix, a ready
     * directory, and a stored version equal to the remote one.
     */
    fun tryEnableLocal(spec: PackageSpec, target: File): Boolean {
        val remoteVer = spec.version
        if (remoteVer.isBlank()) {
            LogUtil.warn(TAG, "skip replace, blank remote version id=${spec.packageId}")
            return false
        }
        val prefix = spec.urlPathPrefix
        if (prefix.isBlank()) {
            LogUtil.warn(TAG, "skip replace, empty urlPathPrefix id=${spec.packageId}")
            return false
        }
        val localVer = AppPreferences.instance!!.getString("webgame_offline_ver_${spec.packageId}")
        val ready = isReadyDir(target)
        if (ready && localVer == remoteVer) {
            registerOfflinePackage(packageId = spec.packageId, urlPathPrefix = prefix, root = target)
            enablePrefetch(target, prefix)
            LogUtil.info(TAG, "enable local replace id=${spec.packageId} ver=$remoteVer prefix=$prefix")
            return true
        } else {
            LogUtil.info(TAG, "skip replace, version/ready mismatch id=${spec.packageId} ready=$ready localVer=$localVer remoteVer=$remoteVer")
            return false
        }
    }

    /**
     * The mapping is keyed by the normalized prefix, so "game/h5" and "/game/h5/" land under the
     * same key.
     */
    private fun registerOfflinePackage(packageId: Long, urlPathPrefix: String, root: File) {
        val prefix = normalizePrefix(urlPathPrefix)
        if (prefix.isEmpty()) {
            return
        }
        if (!root.isDirectory) {
            LogUtil.warn("WebGameOfflinePkg", "[offline] register skip, not dir: ${root.absolutePath}")
            return
        }
        WebResources.mappings[prefix] = PackageMapping(gameId = packageId, pathPrefix = prefix, rootDir = root)
        LogUtil.info("WebGameOfflinePkg", "[offline] register id=$packageId prefix=$prefix root=${root.absolutePath}")
    }

    private fun enablePrefetch(root: File, prefix: String) {
        val rootPath = root.absolutePath
        // Returns at once while a scan for this root is running; the finally block frees the key
        // so a later enable can scan again.
        if (!replacingPaths.add(rootPath)) {
            return
        }
        SCOPE.launch {
            try {
                // Downloads run one after another and only for files not yet present. The Boolean
                // result is ignored, so a failed asset is retried on the next scan.
                for ((url, localFile) in findOfflineResources(root, prefix)) {
                    if (!localFile.isFile) {
                        downloadZip(url, localFile.absolutePath)
                    }
                }
            } finally {
                replacingPaths.remove(rootPath)
            }
        }
    }

    /**
     * Works like enablePrefetch but uses downloadingPaths and reports completion. onDone runs on
     * the caller's thread when skipped, and otherwise in SCOPE after the loop ends or throws.
     */
    fun CdnAssetCacher(urlPathPrefix: String, root: File, onDone: CommonActionLambda?) {
        val rootPath = root.absolutePath
        // 同一目录已在处理中时直接回调
        if (!downloadingPaths.add(rootPath)) {
            onDone?.invoke()
            return
        }
        SCOPE.launch {
            try {
                for ((url, localFile) in findOfflineResources(root, urlPathPrefix)) {
                    if (!localFile.isFile) {
                        downloadZip(url, localFile.absolutePath)
                    }
                }
            } finally {
                downloadingPaths.remove(rootPath)
                onDone?.invoke()
            }
        }
    }

    /**
     * Downloads one CDN asset into [targetFile] in the background; [onDone] runs once it ends,
     * at once when the same file is already being fetched.
     */
    fun extractAsync(url: String, targetFile: File, onDone: () -> Unit) {
        // The key is the file's absolute path, held in the same set that CdnAssetCacher uses for
        // directory paths.
        val key = targetFile.absolutePath
        if (!downloadingPaths.add(key)) {
            onDone()
            return
        }
        SCOPE.launch { cacheCdnAsset(targetFile, url, key, onDone) }
    }

    internal fun findOfflineResources(root: File, urlPathPrefix: String): List<Pair<String, File>> {
        val prefix = normalizePrefix(urlPathPrefix)
        if (prefix.isEmpty()) {
            return emptyList()
        }
        val prefixNoSlash = prefix.trimEnd('/')
        // 动态扫描：从包内文件中提取外部 CDN 资源 URL
        val discovered = LinkedHashMap<String, Pair<String, File>>()
        root.walkTopDown()
            .maxDepth(8)
            .filter { it.isFile }
            .forEach { file ->
                val text = try {
                    file.readText()
                } catch (_: Exception) {
                    return@forEach
                }
                val matches = URL_REGEX.findAll(text).map { it.value }
                matches.forEach { urlStr ->
                    try {
                        val uri = Uri.parse(urlStr)
                        val path = uri.path ?: return@forEach
                        // When the path equals the prefix, rel comes out empty and is dropped
                        // below, so only paths under the prefix survive.
                        if (path == prefixNoSlash || path.startsWith("$prefixNoSlash/")) {
                            val ext = path.substringAfterLast('.', "").lowercase(Locale.ROOT)
                            if (ext in ASSET_EXTENSIONS) {
                                val rel = path.substringAfter(prefixNoSlash).trim('/')
                                // Rejects any rel containing "..", so results stay inside root.
                                if (rel.isNotEmpty() && !rel.contains("..")) {
                                    val localFile = File(root, rel)
                                    val key = localFile.absolutePath
                                    // The first URL found for a local file wins, and LinkedHashMap
                                    // keeps discovery order for the results.
                                    if (!discovered.containsKey(key)) {
                                        discovered[key] = urlStr to localFile
                                    }
                                }
                            }
                        }
                    } catch (_: Exception) {}
                }
            }
        return discovered.values.toList()
    }

    /**
     * Bridges the listener callbacks into a suspend call. It returns true on onCompleted and false
     * on onFailed, and the isCompleted checks let only the first callback decide. It serves both
     * package archives and single assets.
     */
    internal suspend fun downloadZip(urlPath: String, localPath: String): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        DownloadTaskManager.enqueueWithOptions(urlPath, localPath, object : DownloadTaskUtils.DownloadTaskListener {
            override fun onCompleted(download: Download) {
                if (!deferred.isCompleted) {
                    deferred.complete(true)
                }
            }

            override fun onFailed(download: Download, e: FetchError, throwable: Exception?) {
                if (!deferred.isCompleted) {
                    deferred.complete(false)
                }
            }
        }, false, DownloadPriority.LOW)
        return deferred.await()
    }

    private fun extractArchive(zipFile: File, outDir: File) {
        // The type is picked from the first bytes: the six-byte 7z signature first, then "PK" for
        // zip. Otherwise a ".7z" name chooses 7z and anything else falls back to zip.
        // installPackage always passes "<id>.zip", so an unknown header ends up as zip there.
        val type = zipFile.inputStream().use { stream ->
            val header = ByteArray(6)
            val n = stream.read(header)
            val sevenZ = n >= 6 &&
                header[0] == '7'.code.toByte() &&
                header[1] == 'z'.code.toByte() &&
                header[2] == 0xBC.toByte() &&
                header[3] == 0xAF.toByte() &&
                header[4] == 0x27.toByte() &&
                header[5] == 0x1C.toByte()
            if (sevenZ) {
                ArchiveType.SEVEN_Z
            } else {
                val zip = n >= 2 && header[0] == 'P'.code.toByte() && header[1] == 'K'.code.toByte()
                if (zip) {
                    ArchiveType.ZIP
                } else {
                    val isBy7zName = zipFile.name.lowercase(Locale.ROOT).endsWith(".7z")
                    if (isBy7zName) {
                        ArchiveType.SEVEN_Z
                    } else {
                        ArchiveType.ZIP
                    }
                }
            }
        }
        if (type == ArchiveType.SEVEN_Z) {
            LogUtil.info(TAG, "extract 7z size=${zipFile.length()}")
            SevenZFile(zipFile).use { sev7ZFile ->
                while (true) {
                    val entry = sev7ZFile.getNextEntry() ?: break
                    val entryName = entry.name.replace('\\', '/')
                    // Each entry is checked before anything is written. A throw aborts the whole
                    // extraction, which installPackage reports as "extract_fail".
                    if (isUnsafeEntryPath(entryName)) {
                        throw IllegalStateException("illegal 7z entry: $entryName")
                    }
                    val outFile = File(outDir, entryName)
                    if (entry.isDirectory) {
                        outFile.mkdirs()
                    } else {
                        outFile.parentFile?.mkdirs()
                        outFile.outputStream().use { os ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                // read() returns bytes of the current entry only; zero or less
                                // ends that entry.
                                val read = sev7ZFile.read(buffer)
                                if (read <= 0) {
                                    break
                                }
                                os.write(buffer, 0, read)
                            }
                        }
                    }
                }
            }
            return
        }
        LogUtil.info(TAG, "extract zip size=${zipFile.length()}")
        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zis ->
            while (true) {
                val entry = zis.nextEntry ?: break
                val entryName = entry.name.replace('\\', '/')
                if (isUnsafeEntryPath(entryName)) {
                    throw IllegalStateException("illegal zip entry: $entryName")
                }
                val outFile = File(outDir, entryName)
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    outFile.outputStream().use { output ->
                        zis.copyTo(output)
                    }
                }
                // Closes the current entry so nextEntry advances cleanly to the next one.
                zis.closeEntry()
            }
        }
    }

    /**
     * Ready means a directory holding both the .ready marker that installPackage writes last and
     * an index.html file.
     */
    fun isReadyDir(dir: File): Boolean {
        return dir.isDirectory && File(dir, ".ready").exists() && (File(dir, "index.html").isFile || File(dir, "index.html").isFile)
    }

    /**
     * Example: "assets/a.png" and the directory entry "img/" pass. "/etc/x", "C:x", "a//b" and
     * "a/../b" are rejected, as is a blank name.
     */
    private fun isUnsafeEntryPath(entryName: String): Boolean {
        val name = entryName.replace('\\', '/').trim()
        if (name.isEmpty()) {
            return true
        }
        if (name.startsWith("/")) {
            return true
        }
        val windowsDrivePattern = Regex("^[A-Za-z]:")
        if (windowsDrivePattern.containsMatchIn(name)) {
            return true
        }
        // The trailing slash of a directory entry is trimmed first, so only inner empty segments
        // count as unsafe.
        val segments = name.trimEnd('/').split('/')
        for (seg in segments) {
            if (seg.isEmpty()) {
                return true
            }
            if (seg == "..") {
                return true
            }
        }
        return false
    }

    private fun flattenSingleRootDir(dir: File) {
        val children = dir.listFiles() ?: return
        val meaningful = children.filter { it.name != ".ready" && it.name != ".version" }
        // This handles archives whose content sits inside a single top folder, for example
        // "game/index.html". It only acts when that folder holds index.html and the outer
        // directory does not.
        if (meaningful.size == 1 && meaningful[0].isDirectory) {
            val root = meaningful[0]
            val rootHasIndex = File(root, "index.html").isFile
            val dirHasIndex = File(dir, "index.html").isFile
            if (rootHasIndex && !dirHasIndex) {
                root.listFiles()?.forEach { file ->
                    val target = File(dir, file.name)
                    // renameTo results are not checked. root.delete() below only succeeds once the
                    // folder is empty.
                    file.renameTo(target)
                }
                root.delete()
            }
        }
    }
}
