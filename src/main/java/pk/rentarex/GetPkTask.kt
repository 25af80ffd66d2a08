package pk.rentarex

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.pk.PkService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.pk.proto.RoomPkGetReq

/**
 * 获取PK
 */
suspend fun getPkTask(request: BaseRequest<RoomPkGetReq>): Any? {
    // Each call creates a fresh PkService from ServiceFactory, and the caller gets the untyped
    // result back as is.
    return (ServiceFactory.createService(PkService::class.java) as PkService).getPk(request)
}
