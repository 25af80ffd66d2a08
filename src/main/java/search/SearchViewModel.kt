package search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.Event

/**
 * Shared by the search screen and its tab pages: the screen dispatches each search, and the page
 * of the matching type takes it once.
 */
class SearchViewModel : ViewModel() {

    /** The latest search, wrapped so that only one page handles it. */
    val actions = MutableLiveData<Event<SearchAction>>()

    fun dispatch(action: SearchAction) {
        actions.value = Event(action)
    }
}
