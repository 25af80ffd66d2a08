/*
 * Writes one AddFriendSysMsg straight into the friend-request table, with no lookup, merge or
 * lock, and then calls refreshConversation. The class wraps that call as a suspend function taking
 * a CoroutineScope, so it can be launched.
 */
package app.friend.sysmsg

import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import app.database.FriendRequestDatabaseHolder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

suspend fun FriendSysMsgManager.insertFriendRequestCoroutine(message: AddFriendSysMsg) {
    // The block resumes synchronously, so the insert runs on the caller's thread and dispatcher.
    suspendCoroutine<Unit> { continuation ->
        FriendRequestDatabaseHolder.initDatabase()
        FriendRequestDatabaseHolder.database!!
            .friendRequestDao()
            .insert(message)
        continuation.resume(Unit)
    }
    refreshConversation()
}

/** The launchable form of [insertFriendRequestCoroutine], for one follow message that arrived while the app runs. */
class AddFriendSysMsgInsertCoroutine(
    private val manager: FriendSysMsgManager,
    private val msg: AddFriendSysMsg,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = manager.insertFriendRequestCoroutine(msg)
}
