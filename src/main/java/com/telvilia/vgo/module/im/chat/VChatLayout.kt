package com.telvilia.vgo.module.im.chat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.telvilia.vgo.R
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.ChatMessageListAdapter
import com.telvilia.widget.widget.view.VImageView
import chatkit.MessageSendCallback
import app.chatroom.callback.RoomCallbackTask
import chatkit.BaseChatLayout
import app.config2.AppConfigHolder
import friend.AdminFriendHelper
import app.login.LocalUserRepository
import ui.MessageItem

class VChatLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null) : BaseChatLayout(context, attrs, 0) {

    /**
     * Null when there is no chat info or its id is not a valid Long.
     */
    val chatUserId: Long?
        get() = chatInfo?.id?.toLongOrNull()

    /** The list adapter of the messages; set by the screen before the chat is opened. */
    var messageAdapter: ChatMessageListAdapter? = null

    /** Offered to a user who is not a friend yet: a tap applies for friendship. Hidden until shown. */
    val friendBar: TextView = TextView(context).apply {
        setText(R.string.chat_become_friend)
        visibility = View.GONE
    }

    /** The panel shown in place of the input bar; hidden while the input bar shows. */
    val secondaryPanel: FrameLayout = FrameLayout(context).apply { visibility = View.GONE }

    init {
        init()
        addView(friendBar, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(secondaryPanel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** The panel shown normally at the bottom: the input bar. */
    val primaryPanel: View
        get() = inputLayout

    /** The fragment manager the input bar's panels are shown with. */
    fun setInputLayoutParentFragmentManager(fragmentManager: FragmentManager) {
        inputLayout.fragmentManager = fragmentManager
    }

    /** The chat's background image, laid out behind this body by the chat screen; null outside it. */
    fun getChatBackground(): VImageView? = (parent as? View)?.findViewById(R.id.chat_background)

    fun setBecomeFriendClickListener(listener: View.OnClickListener) {
        friendBar.setOnClickListener(listener)
    }

    fun sendMessage(message: MessageItem, retry: Boolean) {
        val targetUserId = chatUserId
        // With no current user the id becomes "0".
        val myUserId = (LocalUserRepository.getCurrentUid() ?: 0L).toString()
        // A chat in which either side is the configured official user first adds that user as an
        // admin friend and sends through the callback task.
        if (AppConfigHolder.officialUserId == myUserId || (targetUserId != null && AppConfigHolder.officialUserId == targetUserId.toString())) {
            if (targetUserId != null) {
                AdminFriendHelper.addAdminFriend(targetUserId, RoomCallbackTask(this, message, retry))
            } else {
                // With no parseable target id there is no one to befriend, so the message goes out
                // directly.
                chatManager.sendMessage(message, retry, MessageSendCallback(this, message))
            }
        } else {
            chatManager.sendMessage(message, retry, MessageSendCallback(this, message))
        }

        // Invoked right after the send is started, not when it completes.
        onSendMessageCallback?.invoke()
    }

    private var onSendMessageCallback: (() -> Any?)? = null

    /** [callback] runs each time a message send is started. */
    fun setOnSendMessageCallback(callback: () -> Any?) {
        onSendMessageCallback = callback
    }

    fun setGiftBtnHandle(handle: () -> Unit) {
        inputLayout.setGiftBtnHandler { handle() }
    }
}
