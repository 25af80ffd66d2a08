package chatroom.jaltarex

import com.telvilia.chatroom.repository.jaltarex.JaltaRexService
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory
import com.telvilia.chatroom.repository.jaltarex.proto.BuyJaltaRexPrivilegeReq

/**
 * Each call builds a fresh JaltaRexService proxy from ServiceFactory and forwards the request
 * unchanged.
 */
suspend fun buyJaltaRexPrivilege(request: BaseRequest<BuyJaltaRexPrivilegeReq>) = ServiceFactory.createService(JaltaRexService::class.java).buyJaltaRexPrivilege(request)
