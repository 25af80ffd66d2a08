package com.tencent.qcloud.tim.uikit.modules.chat.layout.message

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.viewholder.BaseViewHolder
import chat.viewholder.ChatItemViews
import chat.viewholder.MediaMessageHolder
import com.telvilia.vgo.R
import chatkit.ReadReporter
import com.tencent.imsdk.v2.V2TIMMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.MessageItem

/**
 * The app's message list adapter of the one-to-one chat, kept under this package name: one row per
 * loaded message of the open chat (ReadReporter's list), the time line shown when more than five
 * minutes passed since the previous message. Custom messages are drawn by the list's custom-draw
 * listener, images and videos by the app's media holder (a tap opens the photo or video viewer),
 * the others show their text; one's own messages say whether the peer has read them. Taps go to
 * the list's item click listener.
 */
class ChatMessageListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var messageLayout: MessageLayout? = null

    private val items: List<MessageItem>
        get() = ReadReporter.getInstance().conversationList.items

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        messageLayout = recyclerView as? MessageLayout
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        messageLayout = null
    }

    override fun getItemCount(): Int = items.size

    /** 1 for an image or video row, drawn by the media holder; 0 for the others. */
    override fun getItemViewType(position: Int): Int = if (items[position].msgType in MEDIA_TYPES) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = RowViews(parent.context)
        if (viewType == 0) return RowHolder(row)
        row.addMessageContentView(LayoutInflater.from(parent.context).inflate(R.layout.media_message_holder, row.bubble, false))
        return MediaMessageHolder(row).apply {
            listener = BaseViewHolder.OnItemEventListener { event, index, _ -> ReadReporter.getInstance().conversationList.update(event, index) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val row = holder.itemView as RowViews
        val previous = if (position > 0) items[position - 1] else null
        if (previous == null || item.timestamp - previous.timestamp > TIME_GAP_SECONDS) {
            row.chatTimeText.visibility = View.VISIBLE
            row.chatTimeText.text = timeFormat.format(Date(item.timestamp * 1000L))
        } else {
            row.chatTimeText.visibility = View.GONE
        }
        row.startUserIcon.visibility = if (item.isSelf) View.GONE else View.VISIBLE
        row.endUserIcon.visibility = if (item.isSelf) View.VISIBLE else View.GONE
        row.alignEnd = item.isSelf
        row.readText.visibility = if (item.isSelf && !item.isGroup) View.VISIBLE else View.GONE
        row.readText.setText(if (item.read) R.string.chat_msg_read else R.string.chat_msg_unread)
        val drawer = messageLayout?.onCustomMessageDrawListener
        if (holder is MediaMessageHolder) {
            (holder.thumbnail.parent as View).layoutParams =
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, if (item.isSelf) Gravity.END else Gravity.START)
            holder.bindData(position, item)
        } else if (item.timMessage?.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM && drawer != null) {
            row.resetContent()
            drawer.onDraw(row, item)
        } else {
            row.resetContent()
            row.contentText.text = item.extra as? CharSequence ?: ""
        }
        val iconClick = View.OnClickListener { view ->
            messageLayout?.onItemClickListener?.onUserIconClick(view, holder.bindingAdapterPosition, item)
        }
        row.startUserIcon.setOnClickListener(iconClick)
        row.endUserIcon.setOnClickListener(iconClick)
        row.bubble.setOnLongClickListener { view ->
            val listener = messageLayout?.onItemClickListener ?: return@setOnLongClickListener false
            listener.onMessageLongClick(view, holder.bindingAdapterPosition, item)
            true
        }
    }

    class RowHolder(val row: RowViews) : RecyclerView.ViewHolder(row)

    /** One message row: the time line over the two avatars with the content between them. */
    class RowViews(context: Context) : LinearLayout(context), ChatItemViews {
        override val messageLayout: View = this
        override val chatTimeText = TextView(context).apply { gravity = Gravity.CENTER }
        override val startUserIcon = ImageView(context)
        override val endUserIcon = ImageView(context)
        override val contentText = TextView(context)
        override val bubble: FrameLayout = FrameLayout(context)
        override val contentView: View = bubble
        /** Under one's own message: whether the peer has read it. */
        val readText = TextView(context).apply { gravity = Gravity.END }

        /** One's own messages sit at the end side of the row. */
        var alignEnd = false

        init {
            orientation = VERTICAL
            addView(chatTimeText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            val line = LinearLayout(context)
            line.orientation = HORIZONTAL
            val iconSize = (40 * resources.displayMetrics.density).toInt()
            line.addView(startUserIcon, LayoutParams(iconSize, iconSize))
            line.addView(bubble, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            line.addView(endUserIcon, LayoutParams(iconSize, iconSize))
            addView(line, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(readText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            resetContent()
        }

        /** Puts the plain text view back as the content, dropping a custom view of an earlier bind. */
        fun resetContent() {
            addMessageContentView(contentText)
        }

        override fun addMessageContentView(view: View) {
            bubble.removeAllViews()
            (view.parent as? ViewGroup)?.removeView(view)
            bubble.addView(view, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                if (alignEnd) Gravity.END else Gravity.START
            ))
        }
    }

    private companion object {
        const val TIME_GAP_SECONDS = 5 * 60L
        /** Message types the media holder draws: images (32, 33) and videos (64, 65). */
        val MEDIA_TYPES = setOf(32, 33, 64, 65)
        val timeFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
    }
}
