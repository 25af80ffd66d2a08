/*
 * Keeps every received room message plus the subset shown under the current filter, and creates a
 * view holder for each message type. addMessage drops messages from blocked users, always appends
 * to allMessages, and appends to visibleMessages only when filter matches; it does not notify the
 * RecyclerView. applyFilter rebuilds visibleMessages from allMessages and calls
 * notifyDataSetChanged. Positions, counts and view types all come from visibleMessages, and a
 * message's type is its view type. Every holder gets the shared itemClickHandler, and some also
 * get a QuickActionClickListener that routes button taps to messageListener.
 */
package app.chat3

import com.telvilia.vgo.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SwitchedFunction2
import app.blacklist.BlacklistRepository
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.CustomEmotionHolder
import app.chat.holder.FunGameMessageHolder
import app.chat.holder.MultiTypeMsgHolder
import app.chat.holder.PlaceholderMessageHolder
import app.chat.holder.SubscribeEventHolder
import app.chat.holder.SystemNoticeHolder
import app.chat.holder.UserEnterMessageHolder
import app.chatroom.listeners.MessageButtonClickListener
import app.game.callbacks.GenericCallbackHolder
import app.ui.callbacks.MultiTypeCallback
import chat.room.message.MsgViewHolder
import chatroom.message.ChatRoomMessage

class MessageListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Unfiltered history; applyFilter rebuilds the shown list from it.
     */
    val allMessages = ArrayList<ChatRoomMessage>()
    /**
     * What the RecyclerView shows, so indices given to refreshItem and returned by indexOfMessage
     * refer to this list.
     */
    val visibleMessages = ArrayList<ChatRoomMessage>()
    /** Redraws the shown message at [index] (after the message changed in place). */
    fun refreshItem(index: Int) {
        notifyItemChanged(index)
    }

    /** The messages shown, in adapter order (the room screen looks a message up here). */
    val items: ArrayList<ChatRoomMessage>
        get() = visibleMessages
    /**
     * Read only by addMessage; applyFilter uses its own argument.
     */
    var filter: MenuType = MenuType.ALL
    /**
     * One shared instance passed to every holder that onCreateViewHolder builds.
     */
    val itemClickHandler = GenericCallbackHolder(12, this)

    var userClickListener: MultiTypeCallback? = null

    /**
     * QuickActionClickListener reads this at tap time, so it can be set after holders exist; while
     * it is null, taps do nothing.
     */
    var messageListener: MessageButtonClickListener? = null

    /**
     * Returns false only for a blocked sender. With filter GIFT, a type-1 message returns true and
     * is stored in allMessages but not shown. A null userId is never treated as blocked.
     */
    fun addMessage(message: ChatRoomMessage): Boolean {
        val uid = message.userId
        val isBlocked = if (uid != null) BlacklistRepository.isBlocked(uid) else false

        if (isBlocked) return false

        allMessages.add(message)

        // Type codes 1 for CHAT and 5 for GIFT must match those in applyFilter, or new messages
        // and refiltered lists would disagree.
        val shouldAddToVisible = when (filter) {
            MenuType.ALL -> true
            MenuType.CHAT -> message.type == 1
            MenuType.GIFT -> message.type == 5
        }

        if (shouldAddToVisible) {
            visibleMessages.add(message)
        }
        return true
    }

    /**
     * Linear search of the shown list only. An empty id, or a message hidden by the filter, gives
     * -1.
     */
    fun indexOfMessage(messageId: String): Int {
        if (messageId.isNotEmpty()) {
            for (i in visibleMessages.indices) {
                if (visibleMessages[i].id == messageId) {
                    return i
                }
            }
        }
        return -1
    }

    private fun inflateItemView(parent: ViewGroup): View {
        return inflater.inflate(R.layout.item_room_event, parent, false)
    }

    /**
     * Returns the number of messages now shown. For ALL, the source is allMessages itself, which
     * is a separate list, so clearing visibleMessages first does not empty it.
     */
    fun applyFilter(menuType: MenuType): Int {
        // Apply filter and update visible messages
        val filterList = when (menuType) {
            MenuType.ALL -> allMessages
            MenuType.CHAT -> allMessages.filter { msg -> msg.type == 1 }
            MenuType.GIFT -> allMessages.filter { msg -> msg.type == 5 }
        }

        visibleMessages.clear()
        visibleMessages.addAll(filterList)

        notifyDataSetChanged()
        return visibleMessages.size
    }

    override fun getItemCount(): Int = visibleMessages.size

    /**
     * The message type doubles as the view type, so onCreateViewHolder switches on message types.
     */
    override fun getItemViewType(position: Int): Int {
        return visibleMessages[position].type
    }

    /**
     * Assumes every holder from onCreateViewHolder is a MsgViewHolder; otherwise the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MsgViewHolder).bind3(visibleMessages[position])
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as MsgViewHolder).clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The action code picks the button type on tap: 0 sends NEW_USER_SEND_GIFT, 1
        // LUCKY_BAG_GRAB, 2 WEB_GAME_ENTER, 3 CHAT_ROOM_REMINDER, 4 FINGER_GAME_INVITATION, and 5
        // falls through to SUBSCRIBE_EVENT.
        fun quickAction(actionType: Int): QuickActionClickListener {
            return QuickActionClickListener(adapter = this, actionType = actionType)
        }

        // Type -1 and any type not listed get a PlaceholderMessageHolder. Types 3, 4, 15, 18, 19,
        // 22 and 24 share one layout and holder without a quick action.
        return when (viewType) {
            -1 -> PlaceholderMessageHolder(
                inflateItemView(parent),
                itemClickHandler
            )

            100 -> MultiTypeMsgHolder(
                inflateItemView(parent),
                itemClickHandler,
                quickAction(2),
                '\u0000'
            )

            1000 -> SubscribeEventHolder(
                inflater.inflate(2131558870, parent, false)!!,
                itemClickHandler,
                quickAction(5)
            )

            1 -> ChatBubbleHolder(
                inflateItemView(parent),
                itemClickHandler
            )

            2 -> FunGameMessageHolder(
                inflateItemView(parent),
                itemClickHandler,
                3
            )

            3 -> SystemNoticeHolder(
                inflater.inflate(2131558871, parent, false)!!,
                itemClickHandler
            )

            4 -> SystemNoticeHolder(
                inflater.inflate(2131558871, parent, false)!!,
                itemClickHandler
            )

            // Type 5 (the GIFT filter's type) gets a SwitchedFunction2 instead of a
            // QuickActionClickListener.
            5 -> MultiTypeMsgHolder(
                inflateItemView(parent),
                itemClickHandler,
                SwitchedFunction2(id = 19, target = this)
            )

            7 -> UserEnterMessageHolder(
                inflater.inflate(2131558874, parent, false)!!,
                itemClickHandler,
                quickAction(0)
            )

            8 -> FunGameMessageHolder(
                inflateItemView(parent),
                itemClickHandler,
                4
            )

            9 -> FunGameMessageHolder(
                inflateItemView(parent),
                itemClickHandler,
                1
            )

            10 -> FunGameMessageHolder(
                inflateItemView(parent),
                itemClickHandler,
                1
            )

            12 -> MultiTypeMsgHolder(
                inflateItemView(parent),
                itemClickHandler,
                quickAction(1),
                0.toByte()
            )

            13 -> FunGameMessageHolder(
                inflateItemView(parent),
                itemClickHandler,
                2
            )

            // Type 14 uses its own layout and, unlike the other SystemNoticeHolder types, gets a
            // quick action.
            14 -> SystemNoticeHolder(
                inflater.inflate(2131558872, parent, false)!!,
                itemClickHandler,
                quickAction(3)
            )

            15 -> SystemNoticeHolder(
                inflater.inflate(2131558871, parent, false)!!,
                itemClickHandler
            )

            16 -> MultiTypeMsgHolder(
                inflateItemView(parent),
                itemClickHandler,
                quickAction(4)
            )

            17 -> CustomEmotionHolder(
                inflateItemView(parent),
                itemClickHandler
            )

            18 -> SystemNoticeHolder(
                inflater.inflate(2131558871, parent, false)!!,
                itemClickHandler
            )

            19 -> SystemNoticeHolder(
                inflater.inflate(2131558871, parent, false)!!,
                itemClickHandler
            )

            20 -> UserEnterMessageHolder(
                inflater.inflate(2131558875, parent, false)!!,
                itemClickHandler
            )

            22 -> SystemNoticeHolder(
                inflater.inflate(2131558871, parent, false)!!,
                itemClickHandler
            )

            23 -> FunGameMessageHolder(
                inflateItemView(parent),
                itemClickHandler,
                0
            )

            24 -> SystemNoticeHolder(
                inflater.inflate(2131558871, parent, false)!!,
                itemClickHandler
            )

            else -> PlaceholderMessageHolder(inflateItemView(parent), itemClickHandler)
        }
    }
}
