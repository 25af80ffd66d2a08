package app.music.select

import music.MusicInfo
import java.io.File
import java.util.Locale

/**
 * The format filter of the add-music screen: [label] is shown and reported, [filter] tells which
 * songs can be picked under it.
 */
enum class AudioFormat(val label: String, val filter: (MusicInfo) -> Boolean) {
    ALL("All", { true }),
    Mp3("MP3", { it.hasExtension("mp3") }),
    Aac("AAC", { it.hasExtension("aac") }),
    M4a("M4A", { it.hasExtension("m4a") }),
    Wav("WAV", { it.hasExtension("wav") }),
    Flac("FLAC", { it.hasExtension("flac") }),

    /** Songs the user added by hand. */
    Manual("Manual", { it.manual })
}

private fun MusicInfo.hasExtension(extension: String): Boolean =
    File(filePath).extension.lowercase(Locale.US) == extension
