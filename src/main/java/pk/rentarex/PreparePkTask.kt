/*
 * Prepares a PK through a PkService created anew on each call. The response comes back typed as
 * Any?, so the caller must cast it.
 */
package pk.rentarex

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.pk.PkService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.pk.proto.RoomPkPrepareReq

/**
 * 准备PK
 */
suspend fun preparePkTask(request: BaseRequest<RoomPkPrepareReq>): Any? {
    return (ServiceFactory.createService(PkService::class.java) as PkService).preparePk(request)
}
