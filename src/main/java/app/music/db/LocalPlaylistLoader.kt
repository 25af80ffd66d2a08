/*
 * Builds the device's playable music list by querying MediaStore for audio flagged as music,
 * keeping rows whose file extension is an accepted format, and removing duplicate paths. It then
 * merges the manually added entries from the music database by file path. The result lists scanned
 * tracks in query order, followed by manual-only tracks.
 */
package app.music.db

import android.provider.MediaStore
import app.log.LogUtil
import app.util2.AppUtils
import com.telvilia.vgo.MyApplication
import com.telvilia.vgo.R
import music.MusicInfo
import java.io.File
import java.util.Locale

/**
 * Loads the music files on the device and merges in the manually added playlist entries.
 */
class LocalPlaylistLoader(private val application: MyApplication) {

    // Scans local audio, keeps supported formats keyed by file path, then merges the manual entries from the database
    suspend operator fun invoke(): List<MusicInfo> {
        // Filled inside the try, so if the query throws partway the rows read so far are kept and
        // the merge below still runs.
        val localPlaylist: MutableList<MusicInfo> = mutableListOf()
        try {
            application.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.MIME_TYPE
                ),
                "${MediaStore.Audio.Media.IS_MUSIC}=1",
                null,
                null
            )
                ?.use { cursor ->
                    val artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)
                    val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                    val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                    while (cursor.moveToNext()) {
                        val artist = cursor.getString(artistColumn) ?: ""
                        val displayName = cursor.getString(titleColumn)
                        val filePath = cursor.getString(dataColumn)
                        // Rows without a file path are skipped, since the path is the key for
                        // filtering and de-duplication.
                        if (filePath != null) {
                            // Without a display name, the name is the last path segment, e.g.
                            // /storage/Music/song.MP3 gives song.MP3; an empty name drops the row.
                            val fileName = displayName
                                ?: filePath.substring(
                                    filePath.lastIndexOf(File.separator) + 1
                                )
                            if (fileName.isNotEmpty()) {
                                localPlaylist.add(
                                    MusicInfo(
                                        fileName,
                                        artist,
                                        filePath,
                                        false,
                                        false,
                                        0L,
                                        false
                                    )
                                )
                            }
                        }
                    }
                }
        }
        catch (exception: Exception) {
            // A query failure is logged and shown to the user as a short toast, then loading
            // carries on with the partial list.
            LogUtil.logError("MusicRepository", "query error $exception")
            AppUtils.postShortToast(
                AppUtils.appContext.getString(R.string.file_read_error).toString() +
                        exception.message
            )
        }
        LogUtil.info("MusicRepository", "loadLocalMusic done. totally load size: ${localPlaylist.size}")
        val supportedExtensions = setOf("mp3", "aac", "m4a", "wav", "flac")
        val filteredPlaylist = localPlaylist.filter {
            // The extension is the text after the last dot, lower-cased, so song.MP3 passes as
            // mp3, while a name with no dot has an empty extension and is removed.
            File(it.filePath).extension.lowercase(Locale.US) in supportedExtensions
        }
        val finalPlaylist: LinkedHashMap<String, MusicInfo> = LinkedHashMap<String, MusicInfo>()
        // A later row with the same path replaces the earlier value but keeps the earlier
        // position, because LinkedHashMap preserves first insertion order.
        filteredPlaylist.forEach { finalPlaylist[it.filePath] = it }
        MusicDatabaseHolder.ensureDatabase()
        // The non-null assertion throws if ensureDatabase left the holder empty.
        val database = MusicDatabaseHolder.database!!

        // A manual entry whose file path is already listed only marks that entry as manual;
        // otherwise it is appended.
        for (manual in database.musicManualListDao().getAll()) {
            val info = MusicInfo(
                manual.title,
                manual.artist,
                manual.filePath,
                false,
                false,
                0L,
                true
            )
            val existing = finalPlaylist[info.filePath]
            if (existing == null) {
                finalPlaylist[info.filePath] = info
            } else {
                // Manual entries skip the extension filter; a matching scanned entry keeps its own
                // title and artist and is only flagged in place.
                existing.manual = true
            }
        }
        return finalPlaylist.values.toList()
    }
}
