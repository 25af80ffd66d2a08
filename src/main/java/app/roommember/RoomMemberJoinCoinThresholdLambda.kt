/*
 * Fetches the coin threshold for joining one room by sending its room id to RoomMemberService.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.CommonRoomMemberReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * 加入房间金币门槛
 */
class RoomMemberJoinCoinThresholdLambda(private val roomId: String) {
    /**
     * Only the room id is sent, and no user environment is attached.
     */
    suspend operator fun invoke() = ServiceFactory
        .createService(RoomMemberService::class.java)
        .getRoomMemberJoinCoinThreshold(
            BaseRequest(request = CommonRoomMemberReq(roomId))
        )
}
