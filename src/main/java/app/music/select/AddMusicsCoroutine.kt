package app.music.select

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.CoroutineScope
import music.MusicInfo
import kotlin.coroutines.Continuation

/**
 * Adds the audio files the user picked ([uris]) to the playlist of [fragment]: each file's title
 * and artist are read from its tags (the file name when it has no title), and the tracks are
 * added as manually added songs.
 */
class AddMusicsCoroutine(
    private val uris: List<Uri>,
    private val fragment: MusicAddFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = fragment.context ?: return
        val musics = ArrayList<MusicInfo>()
        for (uri in uris) {
            var title: String? = null
            var artist: String? = null
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
            } catch (_: RuntimeException) {
                // A file whose tags cannot be read is still added under its name.
            } finally {
                retriever.release()
            }
            if (title.isNullOrEmpty()) {
                title = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) cursor.getString(0) else null
                } ?: uri.lastPathSegment ?: uri.toString()
            }
            musics.add(MusicInfo(title, artist.orEmpty(), uri.toString(), true, false, 0L, true))
        }
        if (musics.isNotEmpty()) {
            fragment.addSelectedMusics(musics)
        }
    }
}
