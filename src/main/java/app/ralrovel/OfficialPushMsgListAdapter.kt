package app.ralrovel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.adapter.ChatBaseHolder
import app.chat.adapter.ChatMessageViewHolder
import app.threading.HandlerThreads
import binding.ViewBindings
import com.telvilia.vgo.R
import com.tencent.imsdk.v2.V2TIMMessage
import ui.MessageItem

/**
 * The official push conversation's list: a loading row on top (shown while older messages load),
 * then the messages, oldest first, as [ChatMessageViewHolder] rows: text and big-image content
 * (type 0), notices (type 1) and moment notices (type 2).
 */
class OfficialPushMsgListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var messages: MutableList<MessageItem> = ArrayList()

    /** Told whether the list is empty after the messages change. */
    var onMessageAction: ((Boolean) -> Unit)? = null

    /** [LOAD_STATUS_LOADING] while older messages load, else [LOAD_STATUS_DONE]. */
    private var loadStatus = LOAD_STATUS_DONE

    fun startLoadingMore() = setLoadStatus(LOAD_STATUS_LOADING)

    fun setLoadStatus(status: Int) {
        loadStatus = status
        notifyItemChanged(0)
    }

    /** Redraws [count] rows from [start], or the whole list when [all] is set, on the main thread. */
    fun scheduleUpdate(start: Int, count: Int, all: Boolean) {
        HandlerThreads.getMainHandler().post {
            if (all) notifyDataSetChanged() else notifyItemRangeChanged(start, count)
        }
    }

    override fun getItemCount(): Int = messages.size + 1

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_LOADING
        val message = messages[position - 1]
        return when (message.timMessage?.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> 0
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM ->
                if (ViewBindings.getCustomMessageBean(message)?.businessID == "text_image") 0 else 2
            else -> 1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            TYPE_LOADING -> return object : RecyclerView.ViewHolder(
                inflater.inflate(R.layout.item_official_push_msg_loading, parent, false)
            ) {}
            1 -> R.layout.item_official_push_msg_notice
            2 -> R.layout.item_official_push_msg_moment
            else -> R.layout.item_official_push_msg_text
        }
        return ChatMessageViewHolder(inflater.inflate(layout, parent, false), viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ChatBaseHolder) {
            holder.itemView.visibility = if (loadStatus == LOAD_STATUS_LOADING) View.VISIBLE else View.GONE
            return
        }
        holder.reset()
        val previous = if (position > 1) messages[position - 2] else null
        // Positions count from 1 (the loading row is 0); the last message sits at messages.size.
        holder.bindMessage(messages[position - 1], position, previous, messages.size, false)
    }

    companion object {
        const val LOAD_STATUS_LOADING = 0
        const val LOAD_STATUS_DONE = 1
        private const val TYPE_LOADING = -1
    }
}
