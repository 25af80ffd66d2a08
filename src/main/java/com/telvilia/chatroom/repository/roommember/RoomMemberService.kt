package com.telvilia.chatroom.repository.roommember

import com.telvilia.chatroom.repository.roommember.proto.CommonRoomMemberReq
import com.telvilia.chatroom.repository.roommember.proto.GetAllRoomMemberTasksResult
import com.telvilia.chatroom.repository.roommember.proto.GetInvitableRoomUserReq
import com.telvilia.chatroom.repository.roommember.proto.GetInvitableRoomUserResult
import com.telvilia.chatroom.repository.roommember.proto.GetMyRoomMemberRoomsResult
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberCountResult
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberJoinCoinThresholdResult
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMemberTasksResult
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMembersReq
import com.telvilia.chatroom.repository.roommember.proto.GetRoomMembersResult
import com.telvilia.chatroom.repository.roommember.proto.InviteJoinRoomMemberReq
import com.telvilia.chatroom.repository.roommember.proto.JoinRoomMemberReq
import com.telvilia.chatroom.repository.roommember.proto.KickOutRoomMemberReq
import com.telvilia.chatroom.repository.roommember.proto.RefuseJoinRoomMemberReq
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberActionResult
import com.telvilia.chatroom.repository.roommember.proto.SetRoomMemberJoinCoinThresholdReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Room-member calls of the app backend, under the same `broadcast/room/member/` path as
 * RoomService.getMyRoomIdentityList.
 */
interface RoomMemberService {

    @POST("broadcast/room/member/joinRoomMember")
    suspend fun joinRoomMember(@Body request: BaseRequest<JoinRoomMemberReq>): BaseResponse<RoomMemberActionResult>

    @POST("broadcast/room/member/exitRoomMember")
    suspend fun exitRoomMember(@Body request: BaseRequest<CommonRoomMemberReq>): BaseResponse<RoomMemberActionResult>

    @POST("broadcast/room/member/refuseJoinRoomMember")
    suspend fun refuseJoinRoomMember(@Body request: BaseRequest<RefuseJoinRoomMemberReq>): BaseResponse<RoomMemberActionResult>

    @POST("broadcast/room/member/inviteJoinRoomMember")
    suspend fun inviteJoinRoomMember(@Body request: BaseRequest<InviteJoinRoomMemberReq>): BaseResponse<RoomMemberActionResult>

    @POST("broadcast/room/member/kickOutRoomMember")
    suspend fun kickOutRoomMember(@Body request: BaseRequest<KickOutRoomMemberReq>): BaseResponse<RoomMemberActionResult>

    @POST("broadcast/room/member/getRoomMembers")
    suspend fun getRoomMembers(@Body request: BaseRequest<GetRoomMembersReq>): BaseResponse<GetRoomMembersResult>

    @POST("broadcast/room/member/getRoomMemberCount")
    suspend fun getRoomMemberCount(@Body request: BaseRequest<CommonRoomMemberReq>): BaseResponse<GetRoomMemberCountResult>

    @POST("broadcast/room/member/getInvitableRoomUser")
    suspend fun getInvitableRoomUser(@Body request: BaseRequest<GetInvitableRoomUserReq>): BaseResponse<GetInvitableRoomUserResult>

    @POST("broadcast/room/member/getMyRoomMemberRooms")
    suspend fun getMyRoomMemberRooms(@Body request: BaseRequestEmpty): BaseResponse<GetMyRoomMemberRoomsResult>

    @POST("broadcast/room/member/getAllowAdminRoomInfo")
    suspend fun getAllowAdminRoomInfo(@Body request: BaseRequestEmpty): BaseResponse<GetMyRoomMemberRoomsResult>

    @POST("broadcast/room/member/getRoomMemberJoinCoinThreshold")
    suspend fun getRoomMemberJoinCoinThreshold(@Body request: BaseRequest<CommonRoomMemberReq>): BaseResponse<GetRoomMemberJoinCoinThresholdResult>

    @POST("broadcast/room/member/setRoomMemberJoinCoinThreshold")
    suspend fun setRoomMemberJoinCoinThreshold(@Body request: BaseRequest<SetRoomMemberJoinCoinThresholdReq>): BaseResponse<RoomMemberActionResult>

    @POST("broadcast/room/member/getRoomMemberTasks")
    suspend fun getRoomMemberTasks(@Body request: BaseRequest<CommonRoomMemberReq>): BaseResponse<GetRoomMemberTasksResult>

    @POST("broadcast/room/member/getAllRoomMemberTasks")
    suspend fun getAllRoomMemberTasks(@Body request: BaseRequest<CommonRoomMemberReq>): BaseResponse<GetAllRoomMemberTasksResult>
}
