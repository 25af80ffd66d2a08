/*
 * Forwards a click to the adapter's clickListener as joinRelatedRoom with the bound room. Both
 * type codes do the same thing, and nothing happens while clickListener is null.
 */
package chatroom.topping

import android.view.View
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo

class RoomItemClickListener(
    private val adapter: RoomAdapter,
    private val room: RelatedRoomInfo,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                adapter.clickListener?.joinRelatedRoom(room)
            }
            else -> {
                adapter.clickListener?.joinRelatedRoom(room)
            }
        }
    }
}
