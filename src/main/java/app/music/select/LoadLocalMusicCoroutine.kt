/*
 * Loads the device's local tracks on the IO dispatcher, then reads the saved playlist from the
 * music database and marks each local track that has an equal in that playlist as added. The
 * marked list is then posted to the view model's musicListData. ensureDatabase is called before
 * the database is read, and the non-null assertion relies on it having set the database.
 */
package app.music.select

import android.util.Log
import app.music.db.LocalPlaylistLoader
import app.music.db.MusicDatabaseHolder
import com.telvilia.vgo.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import music.MusicInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class LoadLocalMusicCoroutine(
    private val application: MyApplication,
    private val viewModel: MusicFormatViewModel
) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            LocalPlaylistLoader(application)()
        }
        Log.d(
            "MusicAddViewModel",
            "loadLocalMusic result size: ${result.size}"
        )

        val mine = suspendCoroutine<List<MusicInfo>> { continuation ->
            MusicDatabaseHolder.ensureDatabase()
            val db = MusicDatabaseHolder.database!!
            val list = db.musicPlaylistDao().getAll()
            list.forEach { music ->
                music.isAdd = true
            }
            continuation.resume(list)
        }
        // Matching uses MusicInfo's own equality and hash, so whether a local track counts as
        // added depends on how that type defines them.
        val list2MusicHashSet = mine.toHashSet()

        // A local track counts as added when it is already in the saved playlist.
        result.forEach { music ->
            music.isAdd = list2MusicHashSet.contains(music)
        }
        viewModel.musicListData.postValue(result)
    }
}
