package chatroom.jaltarex

import com.telvilia.chatroom.repository.jaltarex.JaltaRexService
import com.telvilia.chatroom.repository.jaltarex.proto.GetSystemPrivilegeListReq
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory

/**
 * Forwards the request unchanged to a JaltaRexService proxy built on each call.
 */
suspend fun getJaltaRexPrivilegeList(request: BaseRequest<GetSystemPrivilegeListReq>) = ServiceFactory.createService(JaltaRexService::class.java).getJaltaRexPrivilegeList(request)
