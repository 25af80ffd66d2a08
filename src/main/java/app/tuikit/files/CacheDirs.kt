package app.tuikit.files

import app.tuikit.config.GeneralConfig
import app.tuikit.core.TuiKitCore

/**
 * The IM UI kit's cache folders, all under the configured app cache dir (GeneralConfig.appCacheDir,
 * else the app's files dir). MyApplication creates them at start.
 */
object CacheDirs {
    @JvmStatic
    val rootDir: String
        get() = (TuiKitCore.configs.b as GeneralConfig?)?.appCacheDir?.takeIf { it.isNotEmpty() }
            ?: TuiKitCore.appContext!!.filesDir.path

    @JvmStatic
    val recordDir: String get() = "$rootDir/record/"

    @JvmStatic
    val recordDownloadDir: String get() = "$rootDir/record/download/"

    @JvmStatic
    val videoDownloadDir: String get() = "$rootDir/video/download/"

    @JvmStatic
    val imageBaseDir: String get() = "$rootDir/image/"

    @JvmStatic
    val imageDownloadDir: String get() = "$rootDir/image/download/"

    @JvmStatic
    val fileDownloadDir: String get() = "$rootDir/file/download/"

    @JvmStatic
    val crashLogDir: String get() = "$rootDir/crash/"
}
