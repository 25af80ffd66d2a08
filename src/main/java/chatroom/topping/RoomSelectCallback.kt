/*
 * Callback for RoomSelectFragment. Code 0 finishes the host activity, if there is one. Any other
 * code takes a room list, passes it to the adapter's J, and shows the empty view only when the
 * list is empty.
 */
package chatroom.topping

import android.view.View
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo

class RoomSelectCallback(private val host: RoomSelectFragment, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                host.activity?.finish()
            }
            else -> {
                val rooms = value as List<RelatedRoomInfo>
                val adapter = host.roomAdapter
                adapter.J(rooms)
                host.binding?.listEmptyView?.visibility = if (rooms.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
