package app.ixtatix

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.jallavio.JallaVioService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.jallavio.proto.GetFingerGameInfoReq

/**
 * Fetches game info through a new JallaVioService proxy each time; failures are not caught here.
 */
suspend fun getFingerGuessingGameInfo(request: BaseRequest<GetFingerGameInfoReq>) = ServiceFactory.createService(
    JallaVioService::class.java
).getFingerGuessingGameInfo(request)
