package app.playlist

import androidx.lifecycle.MutableLiveData
import app.musiclist.MusicListViewModel
import music.MusicInfo

/**
 * The playlist shown by [PlaylistSearchFragment]: a search replaces it with the matching songs and
 * keeps the full list in [savedList], which clearing the search puts back.
 */
class PlaylistSearchViewModel : MusicListViewModel() {

    /** The songs shown now: the whole playlist, or the matches of the running search. */
    val playlist = MutableLiveData<List<MusicInfo>>()

    /** The whole playlist as it was before the search started. */
    var savedList: List<MusicInfo>? = null

    /** True while [playlist] holds search matches rather than the whole playlist. */
    var isSearching = false

    /** Shows the songs whose title or artist contains [keyword], ignoring case. */
    fun search(keyword: String) {
        if (!isSearching) {
            savedList = playlist.value ?: musics.value
            isSearching = true
        }
        val all = savedList.orEmpty()
        playlist.value = all.filter {
            it.title.contains(keyword, ignoreCase = true) || it.artist.contains(keyword, ignoreCase = true)
        }
    }
}
