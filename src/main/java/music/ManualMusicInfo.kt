/*
 * Holds a track's title, artist and file path.
 */
package music

data class ManualMusicInfo(
    val title: String,
    val artist: String,
    val filePath: String
)
