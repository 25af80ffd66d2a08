package app.chatroom.roomcall

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetRecommendRoomListReq
import com.telvilia.net.request.entity.BaseRequest

/** The room service's getRecommendRoomList call for [request]. */
class RecommendRoomListCall(private val request: BaseRequest<GetRecommendRoomListReq>) {

    /** Sends the request and returns the raw response. */
    suspend fun execute() = ServiceFactory.createService(RoomService::class.java).getRecommendRoomList(request)
}
