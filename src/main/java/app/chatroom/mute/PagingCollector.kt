/*
 * Hands each PagingData emission to the owning fragment's adapter, which diffs it against the rows
 * already shown.
 */
package app.chatroom.mute

import androidx.paging.PagingData
import com.telvilia.chatroom.repository.room.proto.RoomMessageDisableRecord

class PagingCollector(private val owner: RoomMessageDisablePagingFragment) {
    suspend fun collect(pagingData: PagingData<RoomMessageDisableRecord>) {
        owner.adapter.submitData(pagingData)
    }
}
