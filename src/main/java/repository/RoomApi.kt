package repository

import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRoomInfosByIdsReq
import com.telvilia.net.request.entity.BaseRequest
import app.network.ServiceFactory

/** Room backend calls made straight on [RoomService], bypassing the repository. */
object RoomApi {
    suspend fun getRoomInfosByIds(request: BaseRequest<GetRoomInfosByIdsReq>) =
        ServiceFactory.createService(RoomService::class.java).getRoomInfosByIds(request)
}
