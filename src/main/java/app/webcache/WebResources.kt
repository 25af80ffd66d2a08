package app.webcache

import android.webkit.MimeTypeMap

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import app.misc.CallbackDispatcher

/**
 * Global registry of package mappings and static-resource helpers.
 */
object WebResources {

    /**
     * Registered package mappings keyed by string.
     * Uses ConcurrentHashMap for thread-safe reads.
     */
    val mappings: ConcurrentHashMap<String, PackageMapping> = ConcurrentHashMap()

    /**
     * Volatile so a helper set on one thread is seen by readers on others.
     */
    @Volatile
    var cacheHelper: CallbackDispatcher? = null

    /**
     * Removes all mappings for a given game id.
     */
    fun removeByGameId(gameId: Long) {
        // Keys are collected before removal so the map is not changed while its entries are being
        // filtered.
        val toRemove = mappings.entries
            .filter { it.value.gameId == gameId }
            .map { it.key }
        toRemove.forEach { mappings.remove(it) }
    }

    /**
     * Known static-resource extensions.
     */
    val knownExtensions: Set<String> = setOf(
        "png", "jpg", "jpeg", "webp", "gif", "svg", "svga",
        "mp3", "wav", "ogg",
        "woff", "woff2", "ttf",
        "json", "plist", "atlas", "bin"
    )

    /**
     * Guesses MIME type from file extension.
     */
    fun getMimeType(path: String): String {
        // A path without a dot gives an empty extension and falls through to the platform lookup,
        // normally ending as octet-stream; query strings are not stripped.
        val ext = path.substringAfterLast('.', "").lowercase(Locale.ROOT)
        return when (ext) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "gif" -> "image/gif"
            "svg" -> "image/svg+xml"
            "webp" -> "image/webp"
            "svga" -> "application/octet-stream"
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "woff" -> "font/woff"
            "woff2" -> "font/woff2"
            "ttf" -> "font/ttf"
            "json" -> "application/json"
            "js", "mjs" -> "application/javascript"
            "css" -> "text/css"
            "html", "htm" -> "text/html"
            else -> {
                // Fall back to Android MimeTypeMap
                val mime = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(ext)
                // Unknown extensions resolve to a generic binary type, so the result is never
                // null.
                mime ?: "application/octet-stream"
            }
        }
    }
}
