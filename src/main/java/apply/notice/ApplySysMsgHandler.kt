/*
 * Keeps the application system messages of one fixed conversation, id 10003, in the local database
 * and sums them up for the chat list. Incoming IM messages are converted, filtered against stored
 * rows by ownerId and timestamp, written in bulk and then queued. Single messages are inserted on
 * the IO dispatcher. Each database access calls ensureInitialized before dereferencing the
 * database with !!. handleMessage, the update overload of saveMessages and a positive countSince
 * all end with refreshConversation.
 */
package apply.notice

import app.im.ChatListInfo
import ui.MessageItem
import app.db.AppDatabaseHolder
import app.login.LocalUserRepository
import app.util2.AppUtils
import chat.queue.MessageQueue
import com.google.gson.Gson
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.apply.proto.ApplySysMsgData
import com.tencent.imsdk.v2.V2TIMMessage
import im.customsysmsg.CustomSysMsgManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ApplySysMsgHandler : CustomSysMsgManager<ApplySysMsg>() {

    override fun getConversationId(): String = "10003"

    override fun getConversation(): ChatListInfo =
        ChatListInfo().apply {
            isTop = false
            id = "10003"
            conversationId = "c2c_10003"
            type = 2
        }

    override suspend fun loadConversations(): List<ApplySysMsg> {
        AppDatabaseHolder.ensureInitialized()
        // With no logged-in user the result is an empty list and no query runs.
        val uid = LocalUserRepository.getCurrentUid() ?: return emptyList()
        return AppDatabaseHolder.database!!.applySysMsgDao().queryListById(uid)
    }

    override suspend fun saveMessages(messages: List<V2TIMMessage>): Int {
        val convertedMessages = mutableListOf<ApplySysMsg>()

        messages.forEach { msg ->
            convertedMessages.add(convertTIMMsg2CustomMsg(msg) ?: return@forEach)
        }

        // 将新的联系信息中比读取到的数据库中同对象的聊天记录时间更新的数据查出来
        val dataBeanList = loadConversations()
        val updatedMessages = mutableListOf<ApplySysMsg>()
        // A message is kept unless a stored row with the same ownerId has an equal or later
        // timestamp. For a stored timestamp of 100, an incoming 100 is dropped and 101 is kept.
        // Only stored rows are compared, so two new messages for one owner in the same batch are
        // both kept.
        convertedMessages.forEach { source ->
            val saved = dataBeanList.firstOrNull {
                it.ownerId == source.ownerId
            }
            if (saved != null && source.timestamp <= saved.timestamp) {
                return@forEach
            }
            updatedMessages.add(source)
        }

        // 将新消息同步到数据库
        AppDatabaseHolder.ensureInitialized()
        AppDatabaseHolder.database!!.applySysMsgDao().insertAll(updatedMessages)

        // Every original message is queued, including those filtered out above, while the return
        // value counts only the rows written.
        MessageQueue.enqueueAll(messages)

        return updatedMessages.size
    }

    override fun updateConversation(
        list: List<ApplySysMsg>,
        info: ChatListInfo
    ) {
        val messageList = list
        // An empty list resets the summary to a fixed title with zero unread, zero time and no
        // preview.
        if (messageList.isEmpty()) {
            info.title =
                AppUtils.appContext.getText(
                    2131886878
                ).toString()
            info.unreadCount = 0
            info.lastMessageTime = 0L
            info.lastMessage = null
            return
        }

        val newMsgCount: Int = messageList.filterIndexed { _, message -> !message.hasRead }.size
        info.title =
            AppUtils.appContext.getText(
                2131886281
            ).toString()
        info.unreadCount = newMsgCount
        // The time and the preview come from the first element, so the summary follows the order
        // the list arrives in.
        info.lastMessageTime = messageList.first().timestamp
        val messageItem = MessageItem()
        messageItem.extra = messageList.first().content
        messageItem.timestamp = messageList.first().timestamp
        info.lastMessage = messageItem
    }

    override fun queryMessages(timestamp: Long, data: String): ApplySysMsg {
        return parseApplySysMsg(timestamp, data)
    }

    override fun handleMessage(msg: ApplySysMsg) {
        // GlobalScope ties the insert to no lifecycle, so it is not cancelled when the caller goes
        // away.
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabaseHolder.ensureInitialized()
            AppDatabaseHolder.database!!
                .applySysMsgDao().insert(msg)
            // 刷新列表
            refreshConversation()
        }
    }

    companion object {

        fun parseApplySysMsg(timestamp: Long, data: String): ApplySysMsg {
            val msgData: ApplySysMsgData = Gson()
                .fromJson(
                    data,
                    ApplySysMsgData::class.java
                )
            // The timestamp argument overrides any value in the JSON, and the account is set to
            // the current user, or 0 when no user is logged in. Malformed JSON makes Gson throw.
            msgData.timestamp = timestamp
            msgData.accountId = LocalUserRepository.getCurrentUid() ?: 0L
            return msgData.convertToApplyMsg()
        }
    }

    suspend fun saveMessages(msg: ArrayList<ApplySysMsg>) {
        AppDatabaseHolder.ensureInitialized()
        AppDatabaseHolder.database!!.applySysMsgDao().updateAll(msg)
        refreshConversation()
    }

    suspend fun countSince(timestamp: Long): Int {
        AppDatabaseHolder.ensureInitialized()
        val count = AppDatabaseHolder.database!!.applySysMsgDao().countSince(timestamp)
        // The conversation is refreshed only when the count is positive.
        if (count > 0) {
            // 刷新列表
            refreshConversation()
        }
        return count
    }
}
