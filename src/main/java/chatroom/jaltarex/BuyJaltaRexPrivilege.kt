package chatroom.jaltarex

import com.telvilia.chatroom.repository.jaltarex.JaltaRexService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory

/**
 * Each call builds a fresh JaltaRexService proxy from ServiceFactory and forwards the request
 * unchanged.
 */
suspend fun buyJaltaRexPrivilege(request: BaseRequest<*>) = ServiceFactory.createService(JaltaRexService::class.java).buyJaltaRexPrivilege(request)
