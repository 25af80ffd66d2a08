/*
 * Holds media bytes with the play type they were cached for.
 */
package app.media.effect

class CachedMedia(
    val bytes: ByteArray,
    val playbackType: AnimMode,
)
