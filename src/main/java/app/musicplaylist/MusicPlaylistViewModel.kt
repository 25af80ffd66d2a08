/*
 * Extends the music list view model with a one-shot completion signal. saveMusics removes the
 * given tracks from the playlist table by file path on the IO dispatcher. It then notifies the
 * repository and posts done, which the fragment observes to close itself.
 */
package app.musicplaylist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.music.db.MusicDatabaseHolder
import music.MusicInfo
import app.musiclist.MusicListViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MusicPlaylistViewModel : MusicListViewModel() {
    private val mutableDone = MutableLiveData<Event<Unit>>()
    val done: LiveData<Event<Unit>> = mutableDone

    fun saveMusics(musics: ArrayList<MusicInfo>) {
        // File paths are the key the playlist table is deleted by.
        val filePathList = ArrayList<String>()
        musics.forEach {
            filePathList.add(it.filePath)
        }
        GlobalScope.launch(Dispatchers.IO) {
            // The block runs synchronously and resumes at its end, so done is posted only after
            // the delete and the repository notification. If either throws, done is never posted.
            suspendCoroutine<Unit> {
                MusicDatabaseHolder.ensureDatabase()
                MusicDatabaseHolder.database!!.musicPlaylistDao().deleteByFilePaths(filePathList)
                MusicDatabaseHolder.repository?.onMusicPlaylistChanged()
                it.resume(Unit)
            }
            mutableDone.postValue(Event(Unit))
        }
    }
}
