package app.ixtatix

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.jallavio.JallaVioService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.jallavio.proto.CreateFingerGameReq

/**
 * Builds a fresh JallaVioService proxy on every call and forwards the request; errors from the
 * call reach the caller unchanged.
 */
suspend fun createFingerGuessingGame(request: BaseRequest<CreateFingerGameReq>) = ServiceFactory.createService(
    JallaVioService::class.java
).createFingerGuessingGame(request)
