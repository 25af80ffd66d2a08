/*
 * Runs three game fetches by passing each as a block to b_2.o together with Dispatchers.IO and a
 * label. Each returns the resulting ApiResult unchanged, so callers still branch on it. On
 * ApiSuccess, definitions are written to a shared object-level cache, while the two code fetches
 * only log.
 */
package app.coroutine

import app.net.error.ApiResult
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import cache.LruCache2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.game.proto.thrid.GetSudCodeResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

object GameSudCodeFetcher {

    // Keeps the last fetched game definitions for one hour.
    val gameDefinitionsCache = LruCache2<Any>(3600000L, 0)
    /**
     * Unlike the code fetches, this request carries the current user env from UserEnvProvider. A
     * non-success result leaves the cache untouched.
     */
    suspend fun fetchGameDefinitions(): ApiResult<*> = run {
        val baseRequest = BaseRequestEmpty(userEnv = UserEnvProvider.getUserEnv())
        b_2.o(Dispatchers.IO, "getGameDefinitions") {
            gameDefinitionsFetch(baseRequest = baseRequest)
        }.also { result ->
            if (result is ApiSuccess) {
                gameDefinitionsCache.updateValue(result.data)
            }
        }
    }

    suspend fun fetchSudCode(): ApiResult<*> = b_2.o(
        Dispatchers.IO,
        "getSudCode",
    ) {
        getSudCodeCall(baseRequest = BaseRequestEmpty())
    }.also { result ->
        if (result is ApiSuccess) {
            // Assumes successful data is a GetSudCodeResult, or the cast throws. Only the expiry
            // value and the code length are logged, and "null" is printed when code is null.
            LogUtil.info(
                "MultiUserGame",
                "getCode success. expireDate:" + (result.data as GetSudCodeResult).expireIn + " code length:" + (result.data as GetSudCodeResult).code?.length
            )
        }
    }


    suspend fun fetchSudCodeWithNotInRoom(): ApiResult<*> = b_2.o(
        Dispatchers.IO,
        "getSudCodeWithNotInRoom",
    ) {
        getSudCodeWithNotInRoomCall(baseRequest = BaseRequestEmpty())
    }.also { result ->
        if (result is ApiSuccess) {
            // Same logging rule as fetchSudCode, under its own message and label.
            LogUtil.info(
                "MultiUserGame",
                "getSudCodeWithNotInRoom success. expireDate:" + (result.data as GetSudCodeResult).expireIn + " code length:" + (result.data as GetSudCodeResult).code?.length
            )
        }
    }
}
