package room.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telvilia.chatroom.repository.room.proto.SearchRoomResult
import kotlinx.coroutines.launch

/**
 * State of the room search page: the search records of its [type], the hot words and the last
 * search result. The requests are the coroutines beside this class.
 */
class SearchRoomViewModel : ViewModel() {

    /** The kind of search this page makes (1 or 2); its records are kept under it. */
    var type: Int = -1

    /** The recent search records of [type]. */
    val searchRecords = MutableLiveData<List<*>>()

    /** Words suggested for searching. */
    val hotWords = MutableLiveData<List<String>>()

    /** The rooms the last search found. */
    val searchResult = MutableLiveData<SearchRoomResult>()

    /** Loads the search records of [type] again. */
    fun reload() {
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { loadSearchRecords(this@SearchRoomViewModel) }
    }
}
