/*
 * Fetches invitable users for one room by sending its id in GetInvitableRoomUserReq.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.GetInvitableRoomUserReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * 获取可邀请房间成员
 */
class InvitableRoomUserLambda(private val roomId: String) {
    /**
     * The request carries only the room id, and no user environment is attached.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .getInvitableRoomUser(
            BaseRequest(request = GetInvitableRoomUserReq(roomId))
        )
}
