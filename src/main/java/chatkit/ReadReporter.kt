package chatkit

import app.log.LogUtil
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import imkit.ChatInfo
import imkit.ConversationList
import ui.CustomMsgUtils
import ui.MessageItem

/**
 * The one-to-one chat that is open: which chat it is, its loaded messages, loading older pages of
 * its history, sending, and marking it read. One instance serves the chat screens.
 */
class ReadReporter {
    var chatInfo: ChatInfo = ChatInfo()

    /** The loaded messages of [chatInfo]. */
    var conversationList: ConversationList = ConversationList()

    /** False once the whole history is loaded. */
    var enabled = false

    /** True while a page of history is loading. */
    var paused = false

    /** A chat is open, so receipts and loads apply to it. */
    val isSafe: Boolean
        get() = chatInfo.id != null

    /**
     * Loads the page of history before [lastMessage] (the newest page when null), adds it before
     * the loaded messages and marks the chat read; [callback] gets [conversationList].
     */
    fun loadMessages(lastMessage: MessageItem?, callback: IUIKitCallBack) {
        val peerId = chatInfo.id
        if (peerId == null || paused) {
            return
        }
        if (!enabled) {
            callback.onSuccess(null)
            return
        }
        paused = true
        // The page joins the list it was loaded for, not one a later open of a chat put in its place.
        val list = conversationList
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            peerId, PAGE_SIZE, lastMessage?.timMessage,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>?) {
                    val current = conversationList === list
                    if (current) paused = false
                    val page = messages ?: emptyList()
                    if (current && page.size < PAGE_SIZE) {
                        enabled = false
                    }
                    // The SDK returns newest first; the list shows oldest first.
                    list.addOlder(page.reversed().mapNotNull { CustomMsgUtils.toMessageItem(it) })
                    V2TIMManager.getMessageManager().markC2CMessageAsRead(peerId, logCallback("markC2CMessageAsRead"))
                    callback.onSuccess(list)
                }

                override fun onError(code: Int, desc: String?) {
                    if (conversationList === list) paused = false
                    LogUtil.logError(TAG, "loadMessages failed, code:$code, desc:$desc")
                    callback.onError(code, desc)
                }
            }
        )
    }

    /**
     * Sends [item] to the open chat and adds it to the loaded messages ([retry] resends an item
     * that is already shown); [callback] gets the sent item or the failure.
     */
    fun sendMessage(item: MessageItem, retry: Boolean, callback: IUIKitCallBack?) {
        val peerId = chatInfo.id
        val message = item.timMessage
        if (peerId == null || message == null) {
            return
        }
        item.status = 1
        if (!retry) {
            conversationList.add(item)
        } else {
            conversationList.update(4, -1)
        }
        V2TIMManager.getMessageManager().sendMessage(
            message, peerId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {}

                override fun onSuccess(sent: V2TIMMessage?) {
                    item.status = 2
                    item.id = sent?.msgID ?: item.id
                    item.timestamp = sent?.timestamp ?: item.timestamp
                    conversationList.update(4, -1)
                    callback?.onSuccess(item)
                }

                override fun onError(code: Int, desc: String?) {
                    item.status = 3
                    conversationList.update(4, -1)
                    LogUtil.logError(TAG, "sendMessage failed, code:$code, desc:$desc")
                    callback?.onError(code, desc)
                }
            }
        )
    }

    /** A new message from the peer of the open chat joins the loaded messages, and the chat stays read. */
    fun onNewMessage(message: V2TIMMessage) {
        val peerId = chatInfo.id
        if (peerId == null || !message.groupID.isNullOrEmpty() || message.userID != peerId) {
            return
        }
        conversationList.add(CustomMsgUtils.toMessageItem(message))
        V2TIMManager.getMessageManager().markC2CMessageAsRead(peerId, logCallback("markC2CMessageAsRead"))
    }

    /** Closes the open chat: its messages are dropped and later receipts are ignored. */
    fun stop() {
        chatInfo = ChatInfo()
        conversationList = ConversationList()
        enabled = false
        paused = false
    }

    private fun logCallback(action: String) = object : V2TIMCallback {
        override fun onSuccess() {}

        override fun onError(code: Int, desc: String?) {
            LogUtil.warn(TAG, "$action failed, code:$code, desc:$desc")
        }
    }

    companion object {
        private const val TAG = "ReadReporter"
        private const val PAGE_SIZE = 20

        @JvmField
        var instance: ReadReporter? = null

        @JvmStatic
        fun getInstance(): ReadReporter {
            return instance ?: ReadReporter().also { instance = it }
        }
    }
}
