/*
 * Builds a RefuseJoinRoomMemberReq from the room id and refuse flag, wraps it in a BaseRequest,
 * sends it through a RoomMemberService made by ServiceFactory, and suspends until the typed
 * response arrives.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.RefuseJoinRoomMemberReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberActionResult
import com.telvilia.net.request.userenv.UserEnvProvider

/**
 * 房间成员加入状态
 */
suspend fun refuseJoinRoomMemberCall(roomId: String, refuse: Boolean): BaseResponse<RoomMemberActionResult> {
    val req = RefuseJoinRoomMemberReq(roomId, refuse)
    // The current user environment is attached here, while the coin-threshold call builds its
    // BaseRequest without one.
    val baseReq = BaseRequest(req, userEnv = UserEnvProvider.getUserEnv())
    val service = ServiceFactory.createService(RoomMemberService::class.java)
    return service.refuseJoinRoomMember(baseReq)
}
