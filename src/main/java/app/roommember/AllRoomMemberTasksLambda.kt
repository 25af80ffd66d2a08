/*
 * Wraps a room id in a request with the current user environment and fetches all room member tasks
 * through RoomMemberService.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.CommonRoomMemberReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.userenv.UserEnvProvider

/**
 * 获取全部成员任务
 */
class AllRoomMemberTasksLambda(private val roomId: String) {
    /**
     * The service and the user environment are obtained at each invocation, and nothing is stored,
     * so one instance can be invoked repeatedly.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .getAllRoomMemberTasks(
            BaseRequest(
                request = CommonRoomMemberReq(roomId),
                userEnv = UserEnvProvider.getUserEnv()
            )
        )
}
