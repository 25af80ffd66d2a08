package com.telvilia.vgo.module.im.chat

import android.content.Context
import android.util.AttributeSet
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

    init {
        init()
    }

    fun sendMessage(message: MessageItem, retry: Boolean) {
        val targetUserId = chatUserId
        // With no current user the id becomes "0".
        val myUserId = (LocalUserRepository.getCurrentUid() ?: 0L).toString()
        val config = AppConfigHolder
        // A chat in which either side is the configured official user first adds that user as an
        // admin friend and sends through the callback task.
        if (config.officialUserId == myUserId || (targetUserId != null && config.officialUserId == targetUserId.toString())) {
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

    var onSendMessageCallback: (() -> Unit)? = null

    fun setGiftBtnHandle(handle: () -> Unit) {
        inputLayout.setGiftBtnHandler { handle() }
    }
}
