/*
 * Fetches PK square data through a PkService created anew on each call. The response comes back
 * typed as Any?, so the caller must cast it.
 */
package pk.rentarex

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.pk.PkService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.chatroom.repository.pk.proto.RoomPkSquareReq

/**
 * 获取PK广场
 */
suspend fun getPkSquareTask(request: BaseRequest<RoomPkSquareReq>): Any? {
    return (ServiceFactory.createService(PkService::class.java) as PkService).getPkSquare(request)
}
