/*
 * Base for task rows: it holds the adapter and the row's required container view, and leaves bind
 * to each row type.
 */
package invite

import com.telvilia.vgo.R
import app.room.adapter2.RoomTaskAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberTask

abstract class RoomMemberTaskViewHolder(
    val adapter: RoomTaskAdapter?,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    val container: View = itemView.findViewById(R.id.container)!!
    abstract fun bind(task: RoomMemberTask)
}
