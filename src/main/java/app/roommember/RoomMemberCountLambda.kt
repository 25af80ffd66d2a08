/*
 * Asks RoomMemberService for the member count of one room, sending the room id and the current
 * user environment.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.CommonRoomMemberReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider

/**
 * 获取房间成员数量
 */
class RoomMemberCountLambda(private val roomId: String) {
    /**
     * The user environment is fetched at each invocation, so a long-lived instance sends whatever
     * getUserEnv returns at call time.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .getRoomMemberCount(
            BaseRequest(
                request = CommonRoomMemberReq(roomId),
                userEnv = UserEnvProvider.getUserEnv()
            )
        )
}
