package pk.rentarex

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.pk.PkService
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.pk.proto.RoomPkGetResult
import com.telvilia.chatroom.repository.pk.proto.RoomPkGetReq

/**
 * 获取PK
 */
suspend fun getPkTask(request: BaseRequest<RoomPkGetReq>): BaseResponse<RoomPkGetResult> {
    // Each call creates a fresh PkService from ServiceFactory, and the caller gets the response
    // back as is.
    return (ServiceFactory.createService(PkService::class.java) as PkService).getPk(request)
}
