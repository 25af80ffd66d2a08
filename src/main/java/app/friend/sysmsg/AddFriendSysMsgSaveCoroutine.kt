/*
 * Saves one incoming AddFriendSysMsg while holding store's lock. It looks up a stored row with the
 * same userAId, relationType and accountId, and merges the new message into that row when its
 * changeType is 0. It then inserts the result and refreshes the conversation. The class wraps this
 * as a launchable suspend function of a CoroutineScope.
 */
package app.friend.sysmsg

import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import app.database.FriendRequestDatabaseHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

suspend fun FriendSysMsgManager.saveFriendRequestCoroutine(message: AddFriendSysMsg) {
    // The lock is released in finally, so a failing query, merge or insert never leaves it held.
    store.lock()
    try {
        val userAId = message.userAId
        val accountId = message.accountId
        val relationType = message.relationType
        val cacheMsgs = suspendCoroutine<AddFriendSysMsg?> { continuation ->
            FriendRequestDatabaseHolder.initDatabase()
            continuation.resume(
                FriendRequestDatabaseHolder.database!!
                    .friendRequestDao()
                    .findRequest(
                        userAId,
                        relationType,
                        accountId
                    )
            )
        }
        val msg =
            if (cacheMsgs != null && cacheMsgs.changeType == 0) {
                FriendSysMsgManager.mergeSysMsgs(message, cacheMsgs)
            } else {
                message
            }
        // Database calls run synchronously inside suspendCoroutine, on the caller's dispatcher.
        suspendCoroutine<Unit> { continuation ->
            FriendRequestDatabaseHolder.initDatabase()
            FriendRequestDatabaseHolder.database!!
                .friendRequestDao()
                .insert(msg)
            continuation.resume(Unit)
        }
        refreshConversation()
    } finally {
        store.unlock()
    }
}

/**
 * The launchable form of [saveFriendRequestCoroutine], as the IM listener starts it for one AddFriend
 * request that arrived while the app runs.
 */
class AddFriendSysMsgSaveCoroutine(
    private val manager: FriendSysMsgManager,
    private val msg: AddFriendSysMsg,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = manager.saveFriendRequestCoroutine(msg)
}
