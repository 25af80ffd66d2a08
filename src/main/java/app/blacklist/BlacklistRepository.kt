package app.blacklist

import app.net.error.ApiResult
import app.net.error.ApiSuccess

import app.net.error.ErrorResult
import app.network.ServiceFactory
import cache.LruCache2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.blacklist.BlacklistService
import com.telvilia.appbase.repository.blacklist.proto.BlacklistListReq
import com.telvilia.appbase.repository.blacklist.proto.BlacklistListResult
import com.telvilia.appbase.repository.blacklist.proto.BlacklistReq
import com.telvilia.appbase.repository.blacklist.proto.BlacklistResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BlacklistRepository {
    /**
     * Cached entries expire after one hour (60 * 60 * 1000 ms).
     */
    private val blacklistCache = LruCache2<Set<Long>>(
            60 * 60 * 1000L, 0
    )

    /**
     * Set around every load and reset when it ends, whether it returns or throws.
     */
    private var fetching = false
    suspend fun loadUserBlackList(): ApiResult<BlacklistListResult> {
        fetching = true
        try {
        // Zero is passed as the list request argument for every load.
        val request = BaseRequest(BlacklistListReq(0L))
        val result = b_2.o(Dispatchers.IO, "getUserBlackList") {
            ServiceFactory.createService(BlacklistService::class.java).getUserBlackList(request)
        }.success {
            blacklistCache.updateValue(
                it.blacklistUsers?.mapTo(LinkedHashSet<Long>()) { user -> user.id } ?: LinkedHashSet<Long>()
            )
        }
        return result
        } finally {
            fetching = false
        }
    }

    suspend fun addBlacklist(userId: Long): ApiResult<BlacklistResult> {
        val request = BaseRequest(BlacklistReq(userId))
        return b_2.o(Dispatchers.IO, "addBlacklist") {
            ServiceFactory.createService(BlacklistService::class.java).addBlacklist(request)
        }.success {
            // The refresh runs on GlobalScope so it outlives the caller; the add result returns
            // without waiting for it.
            GlobalScope.launch {
                loadUserBlackList()
            }
        }
    }

    suspend fun removeBlacklist(userId: Long): ApiResult<BlacklistResult> {
        val request = BaseRequest(BlacklistReq(userId))
        return b_2.o(Dispatchers.IO, "removeBlacklist") {
            ServiceFactory.createService(BlacklistService::class.java).removeBlacklist(request)
        }.success {
            // Same detached refresh as after adding, so the cache catches up after the call
            // returns.
            GlobalScope.launch {
                loadUserBlackList()
            }
        }
    }

    /**
     * Whether [userId] is on the signed-in user's blacklist, by the cached list. A stale or missing
     * list is loaded again in the background (unless a load is already running) and counts as
     * blocking nobody until it arrives.
     */
    fun isBlocked(userId: Long): Boolean {
        val blocked = blacklistCache.getIfFresh()
        if (blocked == null) {
            if (!fetching) {
                GlobalScope.launch { loadUserBlackList() }
            }
            return false
        }
        return userId in blocked
    }
}

/** Runs [block] with the data when this is a success; returns this result either way. */
private inline fun <T> ApiResult<T>.success(block: (T) -> Unit): ApiResult<T> {
    if (this is ApiSuccess) block(data)
    return this
}
