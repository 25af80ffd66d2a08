/*
 * Calls getMyRoomMemberRooms on RoomMemberService with an empty request body.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * 获取房间成员我的房间列表
 */
class MyRoomMemberRoomsLambda {
    /**
     * Takes no parameters, and the result type is whatever the service method returns.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .getMyRoomMemberRooms(BaseRequestEmpty())
}
