package webgame

import com.telvilia.chatroom.repository.webgame.WebGameService
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.network.ServiceFactory

/**
 * 协程函数：获取游戏列表
 */
internal suspend fun fetchGamesCoroutine(
    request: BaseRequestEmpty
) = ServiceFactory.createService(WebGameService::class.java).getGames(request)
