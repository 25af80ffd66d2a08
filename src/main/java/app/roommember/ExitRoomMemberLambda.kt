/*
 * Sends an exitRoomMember request for the given room id through RoomMemberService.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.CommonRoomMemberReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * 退出房间成员
 */
class ExitRoomMemberLambda(private val roomId: String) {
    /**
     * Unlike the join and count requests, no userEnv is passed to BaseRequest here.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .exitRoomMember(
            BaseRequest(
                request = CommonRoomMemberReq(roomId)
            )
        )
}
