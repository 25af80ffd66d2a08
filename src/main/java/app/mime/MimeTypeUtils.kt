/*
 * Maps a file path to a MIME type by its lowercased extension, checking
 * MimeTypeOverrides.overrides, then its mimeTypeMap, then extraMimeTypes; the first match wins.
 */
package app.mime

import java.util.Locale

object MimeTypeUtils {
    @JvmField
    val extraMimeTypes: Map<String, String> = mapOf(
        "mkv" to "video/x-matroska",
        "glb" to "model/gltf-binary"
    )

    fun getMimeType(filePath: String): String? {
        // A path with no dot, or one ending in a dot, gives an empty extension and so null.
        // "clip.MKV" becomes "mkv", which resolves to "video/x-matroska" if no earlier source
        // knows it.
        return filePath.substringAfterLast('.', "")
            .takeIf { it.isNotEmpty() }
            ?.lowercase(Locale.US)
            ?.let { extension ->
                MimeTypeOverrides.overrides[extension]
                    ?: MimeTypeOverrides.mimeTypeMap.getMimeTypeFromExtension(extension)
                    ?: extraMimeTypes[extension]
            }
    }
}
