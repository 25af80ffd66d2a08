package app.futures

import app.util2.AppUtils
import java.io.File

/**
 * The file sets the storage cleaner works with (ResetTask kinds 7 and 8, AppUtils.cleanCacheFile /
 * calculateCacheSize): top-level files of filesDir that are kept, paths that are wiped in full,
 * and paths whose files are removed only once older than 30 days.
 */
object ConcatAdapterFactory {

    /** Names of top-level files in filesDir that a clean keeps. */
    @JvmStatic
    fun retainFiles(): HashSet<String> = hashSetOf()

    /** Absolute paths wiped in full: the HTTP response cache. */
    @JvmStatic
    fun clearFiles(): HashSet<String> =
        hashSetOf(File(AppUtils.appContext.cacheDir, "http").absolutePath)

    /** Absolute paths pruned by age: the log folders and the downloaded ML models. */
    @JvmStatic
    fun calculateFiles(): HashSet<String> = hashSetOf(
        File(AppUtils.appContext.filesDir, "xlog").absolutePath,
        File(AppUtils.appContext.filesDir, "ml_models").absolutePath,
    )
}
