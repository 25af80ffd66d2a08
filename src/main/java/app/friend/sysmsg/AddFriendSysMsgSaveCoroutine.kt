package app.friend.sysmsg

import app.database.FriendRequestDatabaseHolder
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Stores one AddFriend request that arrived while the app runs: like a batch from IM
 * (FriendSysMsgManager.saveMessages), it is merged with the sender's earlier AddFriend row of the
 * same account, then the conversation is refreshed.
 */
class AddFriendSysMsgSaveCoroutine(
    private val manager: FriendSysMsgManager,
    private val msg: AddFriendSysMsg,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.store.withLock {
            FriendRequestDatabaseHolder.initDatabase()
            val dao = FriendRequestDatabaseHolder.database!!.friendRequestDao()
            val earlier = dao.listByAccountId(msg.accountId).firstOrNull {
                it.userAId == msg.userAId && it.relationType == 0 && it.changeType == 0
            }
            val toSave = if (earlier != null) FriendSysMsgManager.mergeSysMsgs(msg, earlier) else msg
            dao.upsertAll(listOf(toSave))
        }
        manager.refreshConversation()
    }
}
