/*
 * Submits a fixed list as a single static PagingData to the fragment's recommend adapter,
 * suspending while it does so.
 */
package app.discover.list

import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter

suspend fun loadRoomEvents(
    owner: RoomEventListFragment,
    data: List<Any>,
) {
    @Suppress("UNCHECKED_CAST")
    (owner.recommendAdapter as PagingDataAdapter<Any, *>).submitData(PagingData.from(data))
}
