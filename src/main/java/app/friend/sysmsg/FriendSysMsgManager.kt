/*
 * Turns friend-relation system messages from the IM SDK into AddFriendSysMsg rows, stores them in
 * the friend-request database and builds the summary for one fixed conversation. saveMessages
 * parses incoming custom messages with parseSysMsg and groups them by the sender's userAId.
 * mergeSysMsgs folds repeated add-friend requests from one sender into a single row, keeping at
 * most four recent comment lines. The batch is then checked against the rows already stored for
 * the current account, new or newer rows are upserted, and every raw IM message is queued.
 * updateConversation reads the stored list, taking its first element as the latest.
 */
package app.friend.sysmsg

import app.database.FriendRequestDatabaseHolder
import app.log.LogUtil
import app.login.LocalUserRepository
import friendmsg.SendFinishedAction as ResultCallback
import app.util2.AppUtils
import chat.queue.MessageQueue
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsgData
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.im.ChatListInfo
import im.customsysmsg.CustomSysMsgManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.json.JSONException
import org.json.JSONObject
import ui.MessageItem

/**
 * 好友系统消息管理器，继承 [CustomSysMsgManager]。
 * 负责处理 AddFriend（关系类型 0）和 Follow（关系类型 1）两类好友消息，
 * 对应 IM 会话 userID=10002。
 */
class FriendSysMsgManager : CustomSysMsgManager<AddFriendSysMsg>() {
    val store: Mutex = Mutex()

    companion object {
        private const val TAG = "FriendSysMsgManager"

        // Gson decodes the body and the result is stamped with the IM timestamp and the current
        // account, or 0 when nobody is logged in. Malformed JSON throws a Gson JsonParseException,
        // which saveMessages catches.
        fun parseSysMsg(timestamp: Long, data: String): AddFriendSysMsg {
            val msgData = Gson().fromJson(data, AddFriendSysMsgData::class.java)
            msgData.timestamp = timestamp
            msgData.accountId = LocalUserRepository.getCurrentUid() ?: 0L
            return msgData.convertToAddFriendMsg()
        }

        /** 合并两条 AddFriend 留言（最多 4 行）。 */
        fun mergeSysMsgs(msgA: AddFriendSysMsg, msgB: AddFriendSysMsg): AddFriendSysMsg {
            // The strictly later message becomes newMsg. On equal timestamps msgB wins.
            val newMsg: AddFriendSysMsg
            val oldMsg: AddFriendSysMsg

            if (msgA.timestamp > msgB.timestamp) {
                newMsg = msgA
                oldMsg = msgB
            } else {
                newMsg = msgB
                oldMsg = msgA
            }

            // Builds newest-first text from newMsg's recent comments, then oldMsg's original
            // userAComment, then oldMsg's recent comments. For example, new recent "c", old
            // comment "a" and old recent "b" give "c\na\nb".
            val sb = StringBuilder()
            if (!newMsg.userACommentRecently.isNullOrBlank()) {
                sb.append(newMsg.userACommentRecently)
            }
            // The separator is added only after some text, so there is no leading blank line when
            // newMsg has no recent comments.
            if (sb.isNotBlank()) {
                sb.append("\n")
            }
            sb.append(oldMsg.userAComment)
            if (!oldMsg.userACommentRecently.isNullOrBlank()) {
                if (sb.isNotBlank()) {
                    sb.append("\n")
                }
                sb.append(oldMsg.userACommentRecently)
            }

            val sb1 = StringBuilder()
            // Keeps only the first four lines, which are the four newest. A six-line result loses
            // its last two.
            sb.toString().split("\n").take(4).forEachIndexed { index, s ->
                if (index > 0) sb1.append("\n")
                sb1.append(s)
            }
            // newMsg itself is modified and returned, so the caller's object changes and keeps its
            // own userAComment and other fields.
            newMsg.userACommentRecently = sb1.toString()
            return newMsg
        }
    }

    /**
     * Only relationType 0 with changeType 0 (add-friend) and relationType 1 with changeType 4
     * (follow) start work on the IO dispatcher. Every other combination is ignored.
     */
    override fun handleMessage(parsed: AddFriendSysMsg) {
        val msg = parsed as AddFriendSysMsg
        when {
            msg.relationType == 0 && msg.changeType == 0 -> {
                GlobalScope.launch(Dispatchers.IO, block = AddFriendSysMsgSaveCoroutine(this, msg))
            }
            msg.relationType == 1 && msg.changeType == 4 -> {
                GlobalScope.launch(Dispatchers.IO, block = AddFriendSysMsgInsertCoroutine(this, msg))
            }
        }
    }

    override fun getConversationId() = "10002"

    /**
     * Builds a new unpinned entry on each call, with the same id that getConversationId returns.
     */
    override fun getConversation(): ChatListInfo {
        return ChatListInfo().apply {
            isTop = false
            id = "10002"
            conversationId = "c2c_10002"
            type = 2
        }
    }

    /**
     * 从本地数据库读取当前账号的好友消息；未登录时返回空列表。
     */
    override suspend fun loadConversations(): List<AddFriendSysMsg> {
        // Each database access is preceded by initDatabase, and the `database!!` dereference after
        // it depends on that call leaving the database set.
        FriendRequestDatabaseHolder.initDatabase()
        // With no logged-in user, this returns an empty list without touching the DAO.
        val accountId = LocalUserRepository.getCurrentUid() ?: return emptyList<AddFriendSysMsg>()
        return FriendRequestDatabaseHolder.database!!.friendRequestDao()
            .listByAccountId(accountId)
    }

    /**
     * Delegates to parseSysMsg, so parse exceptions reach the caller.
     */
    override fun queryMessages(timestamp: Long, data: String): AddFriendSysMsg {
        return parseSysMsg(timestamp, data)
    }

    override fun updateConversation(
        dbMsgs: List<AddFriendSysMsg>,
        info: ChatListInfo
    ) {
        // An empty list resets the title, unread count, time and summary, so old values are not
        // shown.
        if (dbMsgs.isEmpty()) {
            info.title = AppUtils.getAppContext().getText(2131886878).toString()
            info.unreadCount = 0
            info.lastMessageTime = 0
            info.lastMessage = null
            return
        }

        // 未读消息数（hasRead = false）
        val unreadCount = dbMsgs.count { !it.hasRead }

        // 固定显示名称
        info.title = AppUtils.getAppContext().getText(2131886878).toString()
        info.unreadCount = unreadCount
        // The first element supplies the time and the summary, so the list is expected
        // newest-first.
        info.lastMessageTime = dbMsgs[0].timestamp

        // summary 取最新消息
        if (dbMsgs[0].relationType == 1 || dbMsgs[0].changeType == 4) {
            // 关注消息：固定文案
            val summary = MessageItem()
            // Reached when the latest row has relationType 1 or changeType 4; either one alone is
            // enough. The summary is then a fixed string with no nickname.
            summary.extra = AppUtils.getAppContext().resources.getString(2131886864)
            summary.timestamp = dbMsgs[0].timestamp
            info.lastMessage = summary
        } else {
            // AddFriend 普通消息：含昵称
            val summary = MessageItem()
            // The latest row's nickname fills the placeholder in the resource string.
            summary.extra =
                AppUtils.getAppContext().resources.getString(2131886865)
                    .format(dbMsgs[0].userANickname)
            summary.timestamp = dbMsgs[0].timestamp
            info.lastMessage = summary
        }
    }

    /**
     * 批量保存消息：先将传入的 raw IM 消息按 userAId 合并，然后批量查询 DB，
     * 在内存中与 DB 中已有的消息合并后一次性写入 DB。
     */
    override suspend fun saveMessages(allMsgs: List<V2TIMMessage>): Int {
        LogUtil.info(TAG, "handleCustomMsgFromIm start: imRawCount=${allMsgs.size}, msgIds=${allMsgs.joinToString(",") { it.msgID }}")

        // toSave collects the rows to upsert. addFriendUsers holds one merged request per userAId.
        // followMsgs keeps every follow message unmerged.
        val toSave = mutableListOf<AddFriendSysMsg>()
        val addFriendUsers = mutableMapOf<Long, AddFriendSysMsg>()
        val followMsgs = mutableListOf<AddFriendSysMsg>()

        // 统一解析所有 IM 消息：按 userAId 分流。
        // 对同一 userAId 的多条 AddFriend 用 mergeSysMsgs 累积。
        for (msg in allMsgs) {
            // Only custom-element messages are read. Their bytes are decoded as UTF-8 and must be
            // a JSON object with a string "body" field.
            val sysMsg = if (msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                if (msg.customElem != null && msg.customElem.data != null) {
                    val customData = String(msg.customElem.data)
                    try {
                        // A missing body or bad JSON logs an error and yields null, so one bad
                        // message does not stop the batch.
                        val dataJson = JSONObject(customData).getString("body")
                        parseSysMsg(msg.timestamp, dataJson)
                    } catch (e: JSONException) {
                        LogUtil.logError(javaClass.simpleName, "convertTIMMsg2CustomMsg json parse exception: ${e.message}")
                        null
                    } catch (e: JsonParseException) {
                        LogUtil.logError(javaClass.simpleName, "convertTIMMsg2CustomMsg json parse exception: ${e.message}")
                        null
                    }
                } else null
            } else {
                LogUtil.logError(javaClass.simpleName, "msg is not V2TIM_ELEM_TYPE_CUSTOM")
                null
            }

            // Skipped messages are still passed to MessageQueue at the end, because that call uses
            // allMsgs.
            if (sysMsg == null) continue
            when {
                sysMsg.relationType == 0 && sysMsg.changeType == 0 -> {
                    val existing = addFriendUsers[sysMsg.userAId]
                    // For example, requests from one user at t=100 and t=200 become a single
                    // entry: the t=200 object, with its recent comments followed by the t=100
                    // comment.
                    addFriendUsers[sysMsg.userAId] = if (existing != null) {
                        mergeSysMsgs(existing, sysMsg)
                    } else {
                        sysMsg
                    }
                }
                sysMsg.relationType == 1 && sysMsg.changeType == 4 -> {
                    followMsgs.add(sysMsg)
                }
            }
        }

        LogUtil.info(TAG, "handleCustomMsgFromIm parsed: addFriendUsers=${addFriendUsers.size}, followMsgs=${followMsgs.size}")

        // ── 批量查 DB，在内存中完成合并 ──────────────────────────────
        FriendRequestDatabaseHolder.initDatabase()
        // With no logged-in user the snapshot is empty, so every parsed message counts as new.
        val currentUserId = LocalUserRepository.getCurrentUid()
        val allDbMsgs = if (currentUserId != null) {
            FriendRequestDatabaseHolder.database!!.friendRequestDao().listByAccountId(currentUserId)
        } else emptyList()

        // 关注消息：与 DB 中第一条同 userAId 的消息比较时间戳
        val followsToSave = followMsgs.filter { followMsg ->
            val dbMsg = allDbMsgs.firstOrNull { it.userAId == followMsg.userAId }
            // A follow is kept when the user has no stored row. It is dropped only when it is not
            // newer than the user's first stored row and that row is follow-type. For example, a
            // stored follow at t=500 drops an incoming follow at t=400 but keeps one at t=600.
            dbMsg == null ||
                !(if (followMsg.relationType == 1 || followMsg.changeType == 4) {
                    followMsg.timestamp <= dbMsg.timestamp && (dbMsg.relationType == 1 || dbMsg.changeType == 4)
                } else {
                    followMsg.timestamp <= dbMsg.timestamp
                })
        }
        toSave.addAll(followsToSave)
        LogUtil.info(TAG, "handleCustomMsgFromIm db snapshot: friendRows=${allDbMsgs.size}")

        // AddFriend 消息：与 DB 中同 userAId 的 relationType=0 消息合并保存
        var addFsdNew = 0
        var addFsdMerged = 0
        var addFsdDefensiveMerge = 0
        var addFsdStaleSkipped = 0
        for ((_, imMsg) in addFriendUsers) {
            // Looks for the first stored add-friend row from this user that is older than the IM
            // message. If one is found, the comments are merged and the merged row is saved.
            val dbLastFriend = allDbMsgs.find { dbMsg ->
                imMsg.userAId == dbMsg.userAId && dbMsg.relationType == 0 && dbMsg.changeType == 0 &&
                        imMsg.timestamp > dbMsg.timestamp
            }
            if (dbLastFriend != null) {
                toSave.add(mergeSysMsgs(imMsg, dbLastFriend))
                addFsdMerged++
            } else if (allDbMsgs.none { it.userAId == imMsg.userAId && it.relationType == 0 && it.changeType == 0 }) {
                // The user has no stored add-friend row, so the IM message is saved as it is.
                toSave.add(imMsg)
                addFsdNew++
                LogUtil.info(TAG, "addFriendReq first-import from IM userAId=${imMsg.userAId}, ts=${imMsg.timestamp}")
            } else {
                // DB 中已有此用户的 AddFriend 消息：IM 版本更新时合并写入，否则跳过。
                val newer = imMsg.timestamp > allDbMsgs.first { it.userAId == imMsg.userAId && it.relationType == 0 && it.changeType == 0 }.timestamp
                if (newer) {
                    val dbMsg = allDbMsgs.first { it.userAId == imMsg.userAId && it.relationType == 0 && it.changeType == 0 }
                    toSave.add(mergeSysMsgs(imMsg, dbMsg))
                    addFsdDefensiveMerge++
                    LogUtil.warn(TAG, "addFriendReq defensive merge userAId=${imMsg.userAId}, imTs=${imMsg.timestamp}, dbTs=${dbMsg.timestamp}")
                } else {
                    // The IM copy is not newer than the stored row, so nothing is written for this
                    // user.
                    addFsdStaleSkipped++
                }
            }
        }

        FriendRequestDatabaseHolder.initDatabase()
        // All rows are written in one upsertAll call after every comparison has been made against
        // the same snapshot.
        FriendRequestDatabaseHolder.database!!.friendRequestDao().upsertAll(toSave)
        LogUtil.info(
            TAG,
            "handleCustomMsgFromIm done: toPersist=${toSave.size} " +
            "(addFrdMerged=$addFsdMerged, addFrdNew=$addFsdNew, addFrdStaleSkipped=$addFsdStaleSkipped, addFrdDefensive=$addFsdDefensiveMerge), " +
            "willQueueDeleteIm=${allMsgs.size}"
        )
        // Every raw message is queued only after the write, including ones that failed to parse.
        // The return value counts persisted rows, not raw messages.
        MessageQueue.enqueueAll(allMsgs)
        return toSave.size
    }

    /**
     * 保存消息到数据库并刷新会话。
     */
    suspend fun saveMsgs(allMsgs: ArrayList<AddFriendSysMsg>) {
        FriendRequestDatabaseHolder.initDatabase()
        FriendRequestDatabaseHolder.database!!.friendRequestDao()
            .insertAll(allMsgs)
        // Runs only after insertAll has returned.
        refreshConversation()
    }

    /**
     * 删除本地消息。
     * @return DAO 返回的条数，大于 0 时刷新会话
     */
    suspend fun deleteByTimestamp(timestamp: Long): Int {
        FriendRequestDatabaseHolder.initDatabase()
        val count = FriendRequestDatabaseHolder.database!!.friendRequestDao().delete(timestamp)
        // The conversation is refreshed only when the DAO reports at least one deleted row.
        if (count > 0) {
            refreshConversation()
        }
        return count
    }

    /**
     * 发送C2C消息。
     */
    fun sendC2CMsg(userId: Long, callback: ResultCallback?) {
        val userIds = userId.toString()
        // The text comes from a string resource, and the numeric userId is sent as its decimal
        // string.
        val msg = AppUtils.getAppContext().getText(2131887073).toString()
        // The send result goes through DispatchingCallback, which receives the caller's callback
        // even when it is null.
        V2TIMManager.getInstance()
            .sendC2CTextMessage(msg, userIds, DispatchingCallback(callback, 0, this) as V2TIMValueCallback<V2TIMMessage>)
    }
}
