/*
 * Builds a pager over the room's mute records, in pages of 20 with no placeholders, and passes
 * every PagingData it emits to a PagingCollector.
 */
package app.chatroom.mute

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.PagingSource
import app.friend.viewmodel.SearchPagingSource
import com.telvilia.chatroom.repository.room.proto.RoomMessageDisableRecord
import kotlinx.coroutines.flow.collectLatest

class RecordPagingLoader(
    private val owner: RoomMessageDisablePagingFragment,
    private val roomId: String,
) {
    suspend fun load() {
        val viewModel = owner.viewModel
        val flow = Pager(
            PagingConfig(20, enablePlaceholders = false),
            // Kind 1 of SearchPagingSource pages the room's mute records, keyed by page index.
            pagingSourceFactory = { SearchPagingSource(roomId, 1) as PagingSource<Long, RoomMessageDisableRecord> }
        ).flow
        val collector = PagingCollector(owner)
        // cachedIn keeps the loaded pages in the view model's scope; collectLatest cancels an
        // unfinished submit when a newer PagingData arrives, and load stays suspended while it
        // collects.
        flow.cachedIn(viewModel.viewModelScope).collectLatest { collector.collect(it) }
    }
}
