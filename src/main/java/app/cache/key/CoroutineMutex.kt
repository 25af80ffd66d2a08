package app.cache.key

import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import friend.service.AddFriend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Small objects told apart by [kind], with [target] as their captured value, plus the static
 * friend-request helpers callers reach under this name:
 * 14: the lock that makes friend requests run one at a time ([withLock]);
 * 6: holds the props store page for its list's clicks ([target] only);
 * [NO_OP_EVENTS]: the disk cache's event listener, which records nothing ([getInstance]).
 * Kinds 3 (relation load), 18 (wallet page) and 19 (room chat type saved) have no branch: their
 * sites do not show what they do.
 */
class CoroutineMutex(@JvmField val kind: Int, @JvmField val target: Any? = null) : SimpleResultCallback {

    private val mutex: Mutex? = if (kind == 14) Mutex() else null

    /**
     * Sends a friend request to [toUid] with [comment] while holding the lock, so requests from
     * every model go out one at a time; [callback] learns the outcome.
     */
    suspend fun withLock(comment: String, toUid: Long, callback: SimpleResultCallback) {
        checkNotNull(mutex) { "kind $kind is not a lock" }.withLock {
            val result = addFriend(comment, toUid)
            if (result is ApiSuccess) {
                callback.onSuccess()
            } else {
                ErrorHandler.toastResult(result)
                callback.onError(null)
            }
        }
    }

    override fun onSuccess() {
    }

    override fun onError(code: Int?) {
    }

    companion object {
        /** The kind of the disk cache's no-op event listener. */
        const val NO_OP_EVENTS = -1

        private val noOpEvents = CoroutineMutex(NO_OP_EVENTS)

        @JvmStatic
        fun getInstance(): CoroutineMutex = noOpEvents

        private suspend fun addFriend(comment: String, userId: Long) =
            b_2.o(Dispatchers.IO, "addFriend") { AddFriend(BaseRequest(FriendReq(comment, userId))) }

        /** Asks [userId] to be a friend with [comment]; a failure is shown. */
        @JvmStatic
        suspend fun makeFriend(comment: String, userId: Long) {
            val result = addFriend(comment, userId)
            if (result !is ApiSuccess) {
                ErrorHandler.toastResult(result)
            }
        }

        /** Like [makeFriend]; [onDone] runs once the request ended either way. */
        @JvmStatic
        suspend fun sendFriendRequest(comment: String, userId: Long, onDone: () -> Unit) {
            makeFriend(comment, userId)
            onDone()
        }
    }
}
