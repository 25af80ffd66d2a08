package chatroom.jaltarex

import com.telvilia.chatroom.repository.jaltarex.JaltaRexService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.jaltarex.proto.ChangeJaltaRexStatusReq

/**
 * Forwards the request unchanged to a JaltaRexService proxy built on each call.
 */
suspend fun changeJaltaRexStatus(request: BaseRequest<ChangeJaltaRexStatusReq>) = ServiceFactory.createService(JaltaRexService::class.java).changeJaltaRexStatus(request)
