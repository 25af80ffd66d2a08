package app.chat

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding

/**
 * Row holder for TopicAdapter, keeping the row binding and its owning adapter.
 */
class TopicViewHolder(
    val adapter: TopicAdapter,
    val binding: ImageTextBinding,
) : RecyclerView.ViewHolder(binding.root) {
}
