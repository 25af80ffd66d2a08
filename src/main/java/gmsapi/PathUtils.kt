package gmsapi

/** Path checks of the download storage resolver. */
object PathUtils {

    /** True for a file or content uri ("file://...", "content://..."); false for a plain path. */
    @JvmStatic
    fun isUriPath(path: String): Boolean =
        path.isNotEmpty() && (path.startsWith("content://") || path.startsWith("file://"))
}
