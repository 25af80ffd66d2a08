/*
 * Wraps the room id and threshold in a SetRoomMemberJoinCoinThresholdReq inside a plain
 * BaseRequest, sends it through a RoomMemberService, and returns the service result untyped as
 * Any?.
 */
package app.roommember

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.roommember.RoomMemberService
import com.telvilia.chatroom.repository.roommember.proto.SetRoomMemberJoinCoinThresholdReq
import com.telvilia.net.request.entity.BaseRequest

/**
 * 设置限制金币
 */
suspend fun setJoinCoinThresholdCall(roomId: String, threshold: Long): Any? {
    val req = SetRoomMemberJoinCoinThresholdReq(roomId, threshold)
    val baseReq = BaseRequest(req)
    val service = ServiceFactory.createService(RoomMemberService::class.java)
    return service.setRoomMemberJoinCoinThreshold(baseReq)
}
