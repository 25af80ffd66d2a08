/*
 * Keeps the fetched web game list in a cache that OfflinePackageCoordinator reads to derive
 * package URL prefixes and hosts.
 */
package webgame

import app.net.error.ApiResult
import app.net.error.ApiSuccess
import cache.LruCache2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.webgame.proto.GetWebGameInfoResult
import com.telvilia.chatroom.repository.webgame.proto.WebGame
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

/**
 * WebGame 数据仓库，缓存游戏列表
 */
internal object WebGameRepository {
    // 游戏列表缓存
    internal val cache = LruCache2<List<WebGame>>(1000L * 60 * 60, 0)

    /**
     * 协程方式，拉取游戏列表并写入缓存，返回API拉取结果
     */
    suspend fun fetchAndCacheGames(): ApiResult<GetWebGameInfoResult> {
        val request = BaseRequestEmpty(userEnv = UserEnvProvider.getUserEnv())
        val result = b_2.o(Dispatchers.IO, "getGames") {
            fetchGamesCoroutine(request)
        }
        // Only a success overwrites the cache, so a failed fetch keeps the previous list. A null
        // game list is stored as empty, and the result is returned unchanged either way.
        if (result is ApiSuccess) {
            val games = result.data.webGames
            // 覆盖写入缓存
            cache.updateValue(games.orEmpty())
        }
        return result
    }
}
