/*
 * Holds an inflated event row binding so the adapter reaches its views.
 */
package app.room.event

import androidx.recyclerview.widget.RecyclerView
import app.room.event.EventItemBinding as ChatBubbleBinding

class EventViewHolder(val binding: ChatBubbleBinding)
    : RecyclerView.ViewHolder(binding.root)
