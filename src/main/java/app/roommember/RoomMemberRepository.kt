package app.roommember

import app.net.error.ApiResult
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.roommember.proto.GetAllRoomMemberTasksResult
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberJoinCoinThresholdResult
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberTasksResult
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMembersResult
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberActionResult
import kotlinx.coroutines.Dispatchers

/**
 * Room-member API entry points; every call runs through b_2.o on Dispatchers.IO.
 */
object RoomMemberRepository {

    // 拉取房间成员列表, roomType is the SortOption.type of the list
    suspend fun getRoomMembers(roomId: String, roomType: Byte): ApiResult<GetRoomMembersResult> =
        b_2.o(Dispatchers.IO, "getRoomMembers", RoomMembersLambda(roomId, roomType)::invoke)

    // 退出房间成员
    suspend fun exitRoomMember(roomId: String): ApiResult<RoomMemberActionResult> =
        b_2.o(Dispatchers.IO, "exitRoomMember", ExitRoomMemberLambda(roomId)::invoke)

    // 获取加入房间成员的金币门槛
    suspend fun getRoomMemberJoinCoinThreshold(roomId: String): ApiResult<GetRoomMemberJoinCoinThresholdResult> =
        b_2.o(Dispatchers.IO, "getRoomMemberJoinCoinThreshold", RoomMemberJoinCoinThresholdLambda(roomId)::invoke)

    // 获取房间成员任务 (the member's own tasks)
    suspend fun getRoomMemberTasks(roomId: String): ApiResult<GetRoomMemberTasksResult> =
        b_2.o(Dispatchers.IO, "getRoomMemberTasks", RoomMemberTasksLambda(roomId)::invoke)

    // 获取全部成员任务 (all members' tasks, for the room owner)
    suspend fun getAllRoomMemberTasks(roomId: String): ApiResult<GetAllRoomMemberTasksResult> =
        b_2.o(Dispatchers.IO, "getAllRoomMemberTasks", AllRoomMemberTasksLambda(roomId)::invoke)
}
