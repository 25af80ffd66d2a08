/*
 * Pulls a one-to-one IM conversation's custom system messages into local storage and refreshes its
 * chat-list entry. loadCustomMessages adds a SysMsgListener once per instance. It then pages
 * through the C2C history on an IO coroutine, twenty messages at a time, each page anchored on the
 * last message of the page before. It hands the whole set to saveMessages and calls
 * refreshConversation. refreshConversation reads the stored items back with loadConversations,
 * lets the subclass update the ChatListInfo and posts it to the main thread. Subclasses supply the
 * conversation id, the storage and the payload parsing through queryMessages, which
 * convertTIMMsg2CustomMsg calls.
 */
package im.customsysmsg

import android.os.Handler
import android.os.Looper
import app.im.ChatListInfo
import app.config2.DispatchRunnable
import app.im.IMHolder
import app.im.action.SysMsgListener
import app.log.LogUtil
import app.threading.HandlerThreads
import com.bumptech.glide.load.engine.n_2
import com.google.gson.JsonParseException
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine
import org.json.JSONException
import org.json.JSONObject

abstract class CustomSysMsgManager<T> {
    /**
     * Set on the first loadCustomMessages call so later calls skip adding the system-message
     * listener again.
     */
    private var listenerRegistered = false

    abstract fun getConversationId(): String
    abstract fun getConversation(): ChatListInfo
    abstract fun queryMessages(offset: Long, limit: String): T
    abstract suspend fun loadConversations(): List<T>
    abstract suspend fun saveMessages(messages: List<V2TIMMessage>): Int
    abstract fun updateConversation(conversations: List<T>, chatListInfo: ChatListInfo)
    abstract fun handleMessage(message: T)

    /**
     * The message an IM custom message carries: its payload's JSON "body" parsed by [queryMessages];
     * null for any other kind of message or a payload that cannot be read.
     */
    fun convertTIMMsg2CustomMsg(msg: V2TIMMessage): T? {
        if (msg.elemType != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) return null
        val data = msg.customElem?.data ?: return null
        return try {
            queryMessages(msg.timestamp, JSONObject(String(data)).getString("body"))
        } catch (e: JSONException) {
            LogUtil.logError(javaClass.simpleName, "convertTIMMsg2CustomMsg json parse exception: ${e.message}")
            null
        } catch (e: JsonParseException) {
            LogUtil.logError(javaClass.simpleName, "convertTIMMsg2CustomMsg json parse exception: ${e.message}")
            null
        }
    }

    /**
     * Every call fetches the whole history again, not only new messages, and ends in a refresh
     * from storage even when the history is empty.
     */
    fun loadCustomMessages(limit: Int) {
        if (!listenerRegistered) {
            IMHolder.msgListener.addSystemTypeNotifyListener(limit, SysMsgListener(2, this))
            listenerRegistered = true
        }

        val tag = this::class.java.simpleName

        GlobalScope.launch(Dispatchers.IO) {
            val allMessages = mutableListOf<V2TIMMessage>()
            var lastMessage: V2TIMMessage? = null

            // The first page is requested with no anchor message.
            var currentBatch = fetchC2CHistory(lastMessage)

            while (!currentBatch.isNullOrEmpty()) {
                allMessages.addAll(currentBatch)
                // The next page is anchored on this page's last message, so the loop ends once a
                // page comes back null or empty.
                lastMessage = currentBatch.last()?.also { last ->
                    LogUtil.debug(
                        "CustomSysMsgManager",
                        "$tag lastTIMMsg timestamp: ${last.timestamp} messageId:${last.msgID} id: ${last.userID}"
                    )
                }
                if (lastMessage != null) {
                    currentBatch = fetchC2CHistory(lastMessage)
                }
            }

            // With nothing from IM, the stored items still feed the chat-list entry.
            if (allMessages.isEmpty()) {
                LogUtil.info("CustomSysMsgManager", "$tag im msg is empty. only load from db.")
                refreshConversation()
                return@launch
            }

            // saveMessages reports how many were persisted; zero is only logged as a warning, and
            // the conversation is refreshed either way.
            val saved = saveMessages(allMessages)
            if (saved == 0) {
                LogUtil.warn(
                    "CustomSysMsgManager",
                    "$tag loadCustomMsgFromIm: persistedCount=0 imBatch=${allMessages.size} (duplicates/stale filtered or unparsed)"
                )
            }
            refreshConversation()
            LogUtil.info(
                "CustomSysMsgManager",
                "$tag loadCustomMsgFromIm, toAddMsgs size:$saved, process im msg size:${allMessages.size}"
            )
        }
    }

    /**
     * Turns the callback API into a suspend call: asks for up to 20 messages after lastMessage and
     * suspends until the continuation handed to the callback object is resumed.
     */
    private suspend fun fetchC2CHistory(
        lastMessage: V2TIMMessage?
    ): MutableList<V2TIMMessage>? = suspendCoroutine { cont ->
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            getConversationId(), 20, lastMessage,
            n_2(this, cont, lastMessage, 11)
        )
    }

    fun refreshConversation() {
        val tag = this::class.java.simpleName

        GlobalScope.launch(Dispatchers.IO) {
            val conversations = loadConversations()
            val chatListInfo = getConversation()

            // updateConversation runs on the IO thread before the post, so the main thread
            // receives the ChatListInfo with its values already updated.
            updateConversation(conversations, chatListInfo)

            // The shared main-thread Handler is created lazily under a lock on HandlerThreads, so
            // concurrent refreshes create just one before posting to it.
            synchronized(HandlerThreads::class.java) {
                if (HandlerThreads.mainHandler == null) {
                    HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                }
                HandlerThreads.mainHandler!!
            }.post(DispatchRunnable(17, chatListInfo))

            LogUtil.info(
                "CustomSysMsgManager",
                "$tag conversationInfo load and update from db, listSize: ${conversations.size}, " +
                    "unRead:${chatListInfo.unreadCount}, lastMessageTime: ${chatListInfo.lastMessageTime}"
            )
        }
    }
}
