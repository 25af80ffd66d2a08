/*
 * Removes one user from one room through kickOutRoomMember.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.KickOutRoomMemberReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * 踢出房间成员
 */
class KickOutRoomMemberLambda(private val userId: Long, private val roomId: String) {
    /**
     * userId and roomId are passed by position to KickOutRoomMemberReq, so their order must match
     * that type's constructor. No user environment is sent.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .kickOutRoomMember(
            BaseRequest(
                request = KickOutRoomMemberReq(
                    userId,
                    roomId
                )
            )
        )
}
