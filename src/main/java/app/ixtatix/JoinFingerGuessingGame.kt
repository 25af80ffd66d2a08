package app.ixtatix

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.jallavio.JallaVioService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.jallavio.proto.JoinFingerGameReq

/**
 * Forwards the join request to JallaVioService; being suspend, it must run inside a coroutine.
 */
suspend fun joinFingerGuessingGame(request: BaseRequest<JoinFingerGameReq>) = ServiceFactory.createService(
    JallaVioService::class.java
).joinFingerGuessingGame(request)
