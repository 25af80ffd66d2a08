/*
 * Click listener for a row's more icon that hands the row's room info to the adapter's current
 * onMoreClick.
 */
package app.launch

import android.view.View
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo

class MemberIdentityClickHandler(
    private val adapter: ListAdapter,
    private val info: RoomIdentityInfo,
    private val type: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        adapter.onMoreClick?.invoke(info)
    }
}
