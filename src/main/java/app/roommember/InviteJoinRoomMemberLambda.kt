/*
 * Sends an invitation for one user to one room through inviteJoinRoomMember.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.InviteJoinRoomMemberReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * 邀请房间成员
 */
class InviteJoinRoomMemberLambda(private val userId: Long, private val roomId: String) {
    /**
     * The arguments go to InviteJoinRoomMemberReq by position, userId and then roomId, so that
     * type's parameter order must match.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .inviteJoinRoomMember(
            BaseRequest(
                request = InviteJoinRoomMemberReq(
                    userId,
                    roomId
                )
            )
        )
}
