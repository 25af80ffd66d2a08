package webgame

import com.telvilia.chatroom.repository.webgame.WebGameService
import com.telvilia.chatroom.repository.webgame.proto.GetWebGameReq
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory

/**
 * 协程函数：获取webGame信息
 */
internal suspend fun fetchWebGameCoroutine(
    request: BaseRequest<GetWebGameReq>
) = ServiceFactory.createService(WebGameService::class.java).getWebGame(request)
