package app.musiclist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.music.db.MusicDatabaseHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import music.MusicInfo

/**
 * The room's saved playlist as a list page shows it: [initData] loads the songs of the playlist
 * database into [musics]; [updatePlaylist] removes songs from it and reloads.
 */
open class MusicListViewModel : ViewModel() {

    private val mutableMusics = MutableLiveData<List<MusicInfo>>()

    /** The songs of the playlist, every one marked as added. */
    val musics: LiveData<List<MusicInfo>> = mutableMusics

    /** Reads the playlist from the database off the main thread and posts it to [musics]. */
    fun initData() {
        viewModelScope.launch(Dispatchers.IO) {
            mutableMusics.postValue(loadPlaylist())
        }
    }

    /**
     * Removes [removed] (the songs the user selected) from the playlist, tells the room's player
     * that the playlist changed, and posts the songs that remain.
     */
    fun updatePlaylist(removed: ArrayList<*>) {
        val songs = ArrayList(removed.filterIsInstance<MusicInfo>())
        viewModelScope.launch(Dispatchers.IO) {
            MusicDatabaseHolder.ensureDatabase()
            MusicDatabaseHolder.database!!.musicPlaylistDao().delete(songs)
            MusicDatabaseHolder.repository?.onMusicPlaylistChanged()
            mutableMusics.postValue(loadPlaylist())
        }
    }

    private fun loadPlaylist(): List<MusicInfo> {
        MusicDatabaseHolder.ensureDatabase()
        val list = MusicDatabaseHolder.database!!.musicPlaylistDao().getAll()
        list.forEach { it.isAdd = true }
        return list
    }
}
