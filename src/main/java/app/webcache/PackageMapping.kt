package app.webcache

import java.io.File

/**
 * Maps a path prefix to a local root directory for a game package.
 */
data class PackageMapping(
    val gameId: Long,
    val pathPrefix: String,
    val rootDir: File
)
