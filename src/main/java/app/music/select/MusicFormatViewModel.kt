package app.music.select

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.music.db.LocalPlaylistLoader
import com.telvilia.vgo.MyApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.dispatch3.AnalyticsEvent
import music.MusicInfo

class MusicFormatViewModel : ViewModel() {

    /**
     * musicList and filter are the same LiveData instances as these fields, not separate read-only
     * copies.
     */
    val musicListData = MutableLiveData<List<MusicInfo>>()
    val musicList = musicListData
    val filterData = MutableLiveData<AudioFormat>(AudioFormat.ALL)
    val filter = filterData

    /** Whether the page shows a search's results rather than the device's whole music list. */
    var searchMode = false

    fun setFilter(format: AudioFormat) {
        val oldFormat = filterData.value
        // Picking the current format again posts nothing and reports no analytics event.
        if (oldFormat != format) {
            filterData.postValue(format)
            val event = AnalyticsEvent("r_music_add_filter", 7)
            event.putString("type", format.label)
            event.report()
        }
    }

    /**
     * Scans the device's music (and the songs added by hand) into [musicList]; runs off the main
     * thread once the storage permission is held.
     */
    fun initData(context: Context) {
        val application = context.applicationContext as MyApplication
        viewModelScope.launch(Dispatchers.IO) {
            musicListData.postValue(LocalPlaylistLoader(application)())
        }
    }
}
