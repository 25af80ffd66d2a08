/*
 * Joins a room by sending its id and the silent flag, together with the current user environment,
 * to joinRoomMember.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.JoinRoomMemberReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider

/**
 * 加入房间
 */
class JoinRoomMemberLambda(
    private val roomId: String,
    private val isSilent: Boolean
) {
    /**
     * isSilent is forwarded unchanged, and the user environment is read when the lambda is
     * invoked, not when the instance is built.
     */
    suspend operator fun invoke() =
        ServiceFactory
            .createService(RoomMemberService::class.java)
            .joinRoomMember(
                BaseRequest(
                    request = JoinRoomMemberReq(roomId, isSilent),
                    userEnv = UserEnvProvider.getUserEnv()
                )
            )
}
