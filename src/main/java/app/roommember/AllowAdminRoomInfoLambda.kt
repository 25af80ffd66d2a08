/*
 * Calls getAllowAdminRoomInfo on RoomMemberService with an empty request body.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * 获取管理员管理房间列表
 */
class AllowAdminRoomInfoLambda {
    /**
     * Takes no input, and a new BaseRequestEmpty is sent on each call.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .getAllowAdminRoomInfo(BaseRequestEmpty())
}
