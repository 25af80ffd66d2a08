/*
 * Joins a PK through a PkService created anew on each call. The response comes back typed as Any?,
 * so the caller must cast it.
 */
package pk.rentarex

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.pk.PkService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.pk.proto.RoomPkJoinReq

/**
 * 参加 PK
 */
suspend fun joinPkTask(request: BaseRequest<RoomPkJoinReq>): Any? {
    return (ServiceFactory.createService(PkService::class.java) as PkService).joinPk(request)
}
