/*
 * Pulls the member list of one room, identified by its id and a byte-sized room type.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMembersReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * 拉取房间成员列表
 */
class RoomMembersLambda(private val roomId: String, private val roomType: Byte) {
    /**
     * roomType is forwarded as given with no range check, and no user environment is sent.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .getRoomMembers(
            BaseRequest(request = GetRoomMembersReq(roomId, roomType))
        )
}
