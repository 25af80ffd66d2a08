package app.friend.sysmsg

import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** Stores one follow message that arrived while the app runs, then refreshes the conversation. */
class AddFriendSysMsgInsertCoroutine(
    private val manager: FriendSysMsgManager,
    private val msg: AddFriendSysMsg,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        manager.store.withLock {
            manager.saveMsgs(arrayListOf(msg))
        }
    }
}
