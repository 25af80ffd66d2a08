package chatroom.jaltarex

import com.telvilia.chatroom.repository.jaltarex.JaltaRexService
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.network.ServiceFactory

/**
 * Takes an empty request body and forwards it to a JaltaRexService proxy built on each call.
 */
suspend fun getJaltaRexStatus(request: BaseRequestEmpty) = ServiceFactory.createService(JaltaRexService::class.java).getJaltaRexStatus(request)
