/*
 * Row holder for the room-event list whose item view is the panelLayout of a ChatBubbleBinding.
 */
package app.discover.list

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatBubbleBinding

class EventViewHolder(val owner: RoomEventAdapter, val binding: ChatBubbleBinding) : RecyclerView.ViewHolder(binding.panelLayout as LinearLayout) {
    /** The adapter the row belongs to ([owner]). */
    val adapter: RoomEventAdapter
        get() = owner
}
