package app.moment.topic3

import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountManageBinding

// ViewHolder
class TopicViewHolder(val adapter: TopicAdapter, val binding: AccountManageBinding) : RecyclerView.ViewHolder(binding.root)
