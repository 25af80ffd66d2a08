package app.moment.topic3

import androidx.recyclerview.widget.RecyclerView
import app.binding2.TopicItemBinding

// ViewHolder
class TopicViewHolder(val adapter: TopicAdapter, val binding: TopicItemBinding) : RecyclerView.ViewHolder(binding.root)
