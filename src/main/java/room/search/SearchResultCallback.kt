/*
 * Reacts to search results, search requests and a clear action on the room search screen, with
 * kind picking which one. Kind 0 applies a SearchRoomResult to the result list and its empty view.
 * Kind 1 starts a room search for a SearchAction event, and any other kind clears the stored
 * search records. Searches launch in the view model's scope on the main dispatcher; the clear runs
 * on the IO dispatcher.
 */
package room.search

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import app.binding2.DualEmptyListBinding
import app.event.Event
import com.telvilia.chatroom.repository.room.proto.SearchRoomResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login2.CaptchaResultCallback
import search.SearchAction

class SearchResultCallback(
    val fragment: SearchRoomFragment,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val result = value as SearchRoomResult
                // The first result switches the screen from history to results: if the result
                // container is hidden (8), it is shown and the history scroll view is hidden.
                // Later results skip this step.
                val binding = fragment.binding as DualEmptyListBinding?
                if (binding != null && binding.mode.visibility == 8) {
                    (fragment.binding as DualEmptyListBinding?)?.mode?.visibility = 0
                    val historyBinding = fragment.binding as DualEmptyListBinding?
                    if (historyBinding != null) {
                        (historyBinding.searchHistory.root as NestedScrollView).visibility = 8
                    }
                }

                val rooms = result.roomInfos
                val keyword = result.matchString
                val adapter = fragment.adapter
                // The rooms and the matched string go into the adapter's items and keyword, then
                // the whole list redraws, so the highlight follows the latest match.
                adapter.items = rooms
                adapter.keyword = keyword
                adapter.notifyDataSetChanged()
                val isEmpty = result.roomInfos.isEmpty()
                // An empty room list shows the second empty view; any room hides it.
                if (isEmpty) {
                    (fragment.binding as DualEmptyListBinding?)?.secondEmptyView?.visibility = 0
                } else {
                    (fragment.binding as DualEmptyListBinding?)?.secondEmptyView?.visibility = 8
                }
                return Unit
            }

            1 -> {
                val event = value as Event<*>
                val content = event.payload as SearchAction
                // The payload is compared before getContentIfNotHandled is called, so an event for
                // the other search type is left unconsumed.
                if (content.type == fragment.roomViewModel.type) {
                    val action = event.getContentIfNotHandled() as SearchAction?
                    if (action != null) {
                        fragment.showLoading(false, null, null)
                        val viewModel = fragment.roomViewModel
                        val callback = CaptchaResultCallback(5, fragment)
                        val mode = viewModel.type
                        val inputText = action.inputText
                        // Search type 1 searches by id and any other type by name; both report
                        // back through a CaptchaResultCallback on the fragment.
                        if (mode == 1) {
                            viewModel.viewModelScope.launch(Dispatchers.Main) {
                                searchRoomById(inputText, callback, viewModel)
                            }
                        } else {
                            viewModel.viewModelScope.launch(Dispatchers.Main) {
                                searchRoomByName(inputText, callback, viewModel)
                            }
                        }
                    }
                }
                return Unit
            }

            else -> {
                // The clicked view is only cast and not read; the clear itself runs on IO.
                value as View
                val viewModel = fragment.roomViewModel
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    clearSearchRecords(viewModel)
                }
                return Unit
            }
        }
    }
}
