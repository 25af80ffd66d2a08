package chat

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter3.MultiTypeAdapter
import chatbinding.ChatSystemBinding

/**
 * One quick-message row (MultiTypeAdapter mode 12): [binding] is a ChatSystemBinding for a message
 * row ([layoutType] 1) or a ChatMsgBinding for the edit entry ([layoutType] 0).
 */
class ChatViewHolder(val adapter: MultiTypeAdapter, val binding: Any) :
    RecyclerView.ViewHolder((binding as ViewBinding).root) {
    val layoutType: Int = if (binding is ChatSystemBinding) 1 else 0
}
