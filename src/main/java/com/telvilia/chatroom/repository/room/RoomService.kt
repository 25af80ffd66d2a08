/*
 * Declares the Retrofit HTTP endpoints for chat room work: creating, joining and leaving rooms,
 * listings and search, seats and microphones, admins and moderation, backgrounds, passwords, seat
 * invitations and room messages. Every method is a POST whose single argument becomes the request
 * body, serialized by whatever converter the building Retrofit instance has registered, and whose
 * reply is decoded into a BaseResponse wrapping an endpoint-specific result. Request bodies take
 * three shapes: BaseRequestEmpty, BaseRequestString, or BaseRequest carrying a typed payload. All
 * methods but closeRoomRequest are suspend functions that perform the request when called, while
 * closeRoomRequest hands back an unstarted Call. The interface keeps no state, so any ordering
 * between endpoints, such as re-reading room data after a change, is up to the caller.
 */
package com.telvilia.chatroom.repository.room

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.prop.proto.GetSysPropListResult
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListResult
import com.telvilia.appbase.repository.prop.proto.TakeOffPropResult
import com.telvilia.appbase.repository.prop.proto.TakeOnPropResult
import com.telvilia.chatroom.repository.room.proto.ApplyChangeSeatReq
import com.telvilia.chatroom.repository.room.proto.ApplyChangeSeatResult
import com.telvilia.chatroom.repository.room.proto.ApproveChangeSeatReq
import com.telvilia.chatroom.repository.room.proto.ChangeBackgroundReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomFaceReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomFaceResult
import com.telvilia.chatroom.repository.room.proto.ChangeRoomModeReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomSeatModeReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomSeatTypeReq
import com.telvilia.chatroom.repository.room.proto.ChangeSeatReq
import com.telvilia.chatroom.repository.room.proto.ChangeSeatResult
import com.telvilia.chatroom.repository.room.proto.CheckAllowQueueForTheMicReq
import com.telvilia.chatroom.repository.room.proto.CheckAllowQueueForTheMicResult
import com.telvilia.chatroom.repository.room.proto.CheckUserMessageDisableStatusReq
import com.telvilia.chatroom.repository.room.proto.CheckUserMessageDisableStatusResult
import com.telvilia.chatroom.repository.room.proto.CheckUserWithRoomStrategyGuideUserResult
import com.telvilia.chatroom.repository.room.proto.ClearRoomMessageReq
import com.telvilia.chatroom.repository.room.proto.ClearRoomMessageResult
import com.telvilia.chatroom.repository.room.proto.CommonRoomReq
import com.telvilia.chatroom.repository.room.proto.CreateRoomResult
import com.telvilia.chatroom.repository.room.proto.DelAdminReq
import com.telvilia.chatroom.repository.room.proto.DelAdminResult
import com.telvilia.chatroom.repository.room.proto.DeleteKickOutBlackListReq
import com.telvilia.chatroom.repository.room.proto.DeleteKickOutBlackListResult
import com.telvilia.chatroom.repository.room.proto.DisableUserSendMessageReq
import com.telvilia.chatroom.repository.room.proto.EnableUserSendMessageReq
import com.telvilia.chatroom.repository.room.proto.GetBackgroundListReq
import com.telvilia.chatroom.repository.room.proto.GetCustomBackgroundListReq
import com.telvilia.chatroom.repository.room.proto.GetExcellentAgentReceptionTimeResult
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListPageReq
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListReq
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListResult
import com.telvilia.chatroom.repository.room.proto.GetMyOwnRoomResult
import com.telvilia.chatroom.repository.room.proto.GetMyRoomIdentityListResult
import com.telvilia.chatroom.repository.room.proto.GetNewRoomListExcellentAgentListResult
import com.telvilia.chatroom.repository.room.proto.GetPasswordReq
import com.telvilia.chatroom.repository.room.proto.GetPasswordResult
import com.telvilia.chatroom.repository.room.proto.GetReceptionGiftMonthlyRankReq
import com.telvilia.chatroom.repository.room.proto.GetReceptionGiftMonthlyRankResult
import com.telvilia.chatroom.repository.room.proto.GetRecommendRoomListReq
import com.telvilia.chatroom.repository.room.proto.GetRecommendRoomListResult
import com.telvilia.chatroom.repository.room.proto.GetRegionRoomCommonConfigResult
import com.telvilia.chatroom.repository.room.proto.GetRoomAdminListResult
import com.telvilia.chatroom.repository.room.proto.GetRoomAllowChangeSeatTypeReq
import com.telvilia.chatroom.repository.room.proto.GetRoomAllowChangeSeatTypeResult
import com.telvilia.chatroom.repository.room.proto.GetRoomAllowIMTypeResult
import com.telvilia.chatroom.repository.room.proto.GetRoomConveneInfosResult
import com.telvilia.chatroom.repository.room.proto.GetRoomInfosByIdsReq
import com.telvilia.chatroom.repository.room.proto.GetRoomInfosByIdsResult
import com.telvilia.chatroom.repository.room.proto.GetRoomLevelInfoResult
import com.telvilia.chatroom.repository.room.proto.GetRoomListReq
import com.telvilia.chatroom.repository.room.proto.GetRoomListResult
import com.telvilia.chatroom.repository.room.proto.GetRoomManageRecordReq
import com.telvilia.chatroom.repository.room.proto.GetRoomManageRecordResult
import com.telvilia.chatroom.repository.room.proto.GetRoomMessageClearRecordListResult
import com.telvilia.chatroom.repository.room.proto.GetRoomMessageDisableRecordReq
import com.telvilia.chatroom.repository.room.proto.GetRoomMessageDisableRecordResult
import com.telvilia.chatroom.repository.room.proto.GetRoomSeatQueueReq
import com.telvilia.chatroom.repository.room.proto.GetRoomSeatQueueResult
import com.telvilia.chatroom.repository.room.proto.GetDordaLixResult
import com.telvilia.chatroom.repository.room.proto.GetRoomUserInfoReq
import com.telvilia.chatroom.repository.room.proto.GetRoomUserInfoResult
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersRequest
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersResult
import com.telvilia.chatroom.repository.room.proto.GetSeatModeTypeChangeTimeResult
import com.telvilia.chatroom.repository.room.proto.GetUserRoomReq
import com.telvilia.chatroom.repository.room.proto.GetUserRoomResult
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatReq
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatResult
import com.telvilia.chatroom.repository.room.proto.InvitedUserOnSeatReq
import com.telvilia.chatroom.repository.room.proto.InviteeUserTurnDownOnSeatReq
import com.telvilia.chatroom.repository.room.proto.JoinRoomReq
import com.telvilia.chatroom.repository.room.proto.JoinRoomResult
import com.telvilia.chatroom.repository.room.proto.KickOutRoomReq
import com.telvilia.chatroom.repository.room.proto.KickOutRoomResult
import com.telvilia.chatroom.repository.room.proto.LeaveRoomResult
import com.telvilia.chatroom.repository.room.proto.MakeSeatEmptyReq
import com.telvilia.chatroom.repository.room.proto.MakeSeatEmptyResult
import com.telvilia.chatroom.repository.room.proto.PingRoomReq
import com.telvilia.chatroom.repository.room.proto.PingRoomResult
import com.telvilia.chatroom.repository.room.proto.RemoveChangeSeatReq
import com.telvilia.chatroom.repository.room.proto.ReportInRoomBehaviorReq
import com.telvilia.chatroom.repository.room.proto.RoomExtraInfoReq
import com.telvilia.chatroom.repository.room.proto.RoomExtraInfoResult
import com.telvilia.chatroom.repository.room.proto.SearchRoomByNameReq
import com.telvilia.chatroom.repository.room.proto.SearchRoomByShortIdReq
import com.telvilia.chatroom.repository.room.proto.SearchRoomResult
import com.telvilia.chatroom.repository.room.proto.SendRoomConveneReq
import com.telvilia.chatroom.repository.room.proto.SendRoomMessageReq
import com.telvilia.chatroom.repository.room.proto.SendRoomMessageResult
import com.telvilia.chatroom.repository.room.proto.SendRoomSeatEmotionReq
import com.telvilia.chatroom.repository.room.proto.SendRoomSeatEmotionResult
import com.telvilia.chatroom.repository.room.proto.SetAdminReq
import com.telvilia.chatroom.repository.room.proto.SetAdminResult
import com.telvilia.chatroom.repository.room.proto.SetLuckyNumberDigitsReq
import com.telvilia.chatroom.repository.room.proto.SetLuckyNumberDigitsResult
import com.telvilia.chatroom.repository.room.proto.SetPasswordReq
import com.telvilia.chatroom.repository.room.proto.SetPasswordResult
import com.telvilia.chatroom.repository.room.proto.SetRoomAllowIMTypeReq
import com.telvilia.chatroom.repository.room.proto.SetRoomAllowIMTypeResult
import com.telvilia.chatroom.repository.room.proto.ShareReq
import com.telvilia.chatroom.repository.room.proto.SwitchSeatMicrophoneReq
import com.telvilia.chatroom.repository.room.proto.SwitchSeatMicrophoneResult
import com.telvilia.chatroom.repository.room.proto.SwitchSeatStatusReq
import com.telvilia.chatroom.repository.room.proto.SwitchSeatStatusResult
import com.telvilia.chatroom.repository.room.proto.SwitchUserMicrophoneReq
import com.telvilia.chatroom.repository.room.proto.SwitchUserMicrophoneResult
import com.telvilia.chatroom.repository.room.proto.TakeCustomBackgroundReq
import com.telvilia.chatroom.repository.room.proto.UpdateRoomReq
import com.telvilia.chatroom.repository.room.proto.UpdateRoomResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseRequestString
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime through Retrofit.create. None of the paths below
 * begins with a slash, so each one is appended to the base URL's path rather than replacing it.
 * With a base URL ending in api/, for example, create posts to api/broadcast/room/create. That
 * base URL must end with a slash, or Retrofit rejects it when the instance is built.
 */
interface RoomService {

    /**
     * For suspend methods Retrofit throws HttpException on a non-2xx status and IOException on
     * network failure instead of returning a BaseResponse. Callers therefore need to catch both as
     * well as inspect the BaseResponse itself. The room data sent here is only an untyped string
     * inside BaseRequestString.
     */
    @POST("broadcast/room/create")
    suspend fun create(@Body request: BaseRequestString): BaseResponse<CreateRoomResult>

    /**
     * Room edits go as a typed UpdateRoomReq, unlike create, which sends a plain string body.
     */
    @POST("broadcast/room/updateRoom")
    suspend fun updateRoom(@Body request: BaseRequest<UpdateRoomReq>): BaseResponse<UpdateRoomResult>

    /**
     * Unlike every other method here, nothing is sent until execute() or enqueue() is called on
     * the returned Call. execute() blocks the calling thread, so it must stay off the Android main
     * thread. A Call runs at most once, so a retry needs clone().
     */
    @POST("broadcast/room/close")
    fun closeRoomRequest(@Body request: BaseRequestEmpty): Call<BaseResponse<Boolean>>

    /**
     * Paired with setAdmin below. Each has its own request and result types, so the two payloads
     * cannot be swapped.
     */
    @POST("broadcast/room/delAdmin")
    suspend fun delAdmin(@Body request: BaseRequest<DelAdminReq>): BaseResponse<DelAdminResult>

    @POST("broadcast/room/getExcellentAgentReceptionTime")
    suspend fun getExcellentAgentReceptionTime(@Body request: BaseRequestEmpty): BaseResponse<GetExcellentAgentReceptionTimeResult>

    /**
     * Shares both GetRoomListReq and GetRoomListResult with getRoomList, so one request builder
     * and one list handler can serve both endpoints.
     */
    @POST("broadcast/room/getNewUserSquareRoomList")
    suspend fun getNewUserSquareRoomList(@Body request: BaseRequest<GetRoomListReq>): BaseResponse<GetRoomListResult>

    /**
     * Takes no payload, yet its result type differs from the GetRoomListResult used by the other
     * list endpoints.
     */
    @POST("broadcast/room/getNewRoomListExtraRoomList")
    suspend fun getNewRoomListExtraRoomList(@Body request: BaseRequestEmpty): BaseResponse<GetNewRoomListExcellentAgentListResult>

    @POST("broadcast/room/getReceptionGiftMonthlyRank")
    suspend fun getReceptionGiftMonthlyRank(@Body request: BaseRequest<GetReceptionGiftMonthlyRankReq>): BaseResponse<GetReceptionGiftMonthlyRankResult>

    @POST("broadcast/room/getRegionRoomCommonConfig")
    suspend fun getRegionRoomCommonConfig(@Body request: BaseRequestEmpty): BaseResponse<GetRegionRoomCommonConfigResult>

    @POST("broadcast/room/getRecommendRoomList")
    suspend fun getRecommendRoomList(@Body request: BaseRequest<GetRecommendRoomListReq>): BaseResponse<GetRecommendRoomListResult>

    /**
     * The empty body carries no room identifier, so the server must work out which room's admins
     * to return from what BaseRequestEmpty itself carries.
     */
    @POST("broadcast/room/getRoomAdmins")
    suspend fun getRoomAdmins(@Body request: BaseRequestEmpty): BaseResponse<GetRoomAdminListResult>

    @POST("broadcast/room/getRoomLevelInfo")
    suspend fun getRoomLevelInfo(@Body request: BaseRequest<CommonRoomReq>): BaseResponse<GetRoomLevelInfoResult>

    /**
     * Same request and result types as getNewUserSquareRoomList above; only the path differs.
     */
    @POST("broadcast/room/getRoomList")
    suspend fun getRoomList(@Body request: BaseRequest<GetRoomListReq>): BaseResponse<GetRoomListResult>

    /**
     * Fetches several rooms in one request, keyed by the ids placed in GetRoomInfosByIdsReq.
     */
    @POST("broadcast/room/getRoomInfosByIds")
    suspend fun getRoomInfosByIds(@Body request: BaseRequest<GetRoomInfosByIdsReq>): BaseResponse<GetRoomInfosByIdsResult>

    @POST("broadcast/room/getUsersRoom")
    suspend fun getUsersRoom(@Body request: BaseRequest<GetUserRoomReq>): BaseResponse<GetUserRoomResult>

    @POST("broadcast/room/getRoomUserInfo")
    suspend fun getRoomUserInfo(@Body request: BaseRequest<GetRoomUserInfoReq>): BaseResponse<GetRoomUserInfoResult>

    @POST("broadcast/room/getRoomUsers")
    suspend fun getRoomUsers(@Body request: BaseRequest<GetRoomUsersRequest>): BaseResponse<GetRoomUsersResult>

    @POST("broadcast/room/getDordaLix")
    suspend fun getDordaLix(@Body request: BaseRequestEmpty): BaseResponse<GetDordaLixResult>

    @POST("broadcast/room/getQueueForTheMicUsers")
    suspend fun getQueueForTheMicUsers(@Body request: BaseRequest<GetRoomSeatQueueReq>): BaseResponse<GetRoomSeatQueueResult>

    @POST("broadcast/room/getRoomAllowIMType")
    suspend fun getRoomAllowIMType(@Body request: BaseRequestEmpty): BaseResponse<GetRoomAllowIMTypeResult>

    /**
     * Join sends a typed JoinRoomReq, while leave below sends only a BaseRequestString. The two
     * bodies must be built differently.
     */
    @POST("broadcast/room/join")
    suspend fun join(@Body request: BaseRequest<JoinRoomReq>): BaseResponse<JoinRoomResult>

    @POST("broadcast/room/leave")
    suspend fun leave(@Body request: BaseRequestString): BaseResponse<LeaveRoomResult>

    @POST("broadcast/room/setRoomAllowIMType")
    suspend fun setRoomAllowIMType(@Body request: BaseRequest<SetRoomAllowIMTypeReq>): BaseResponse<SetRoomAllowIMTypeResult>

    /**
     * Each call sends exactly one request. Any repeated pinging while a user stays in a room has
     * to be scheduled by the caller.
     */
    @POST("broadcast/room/ping")
    suspend fun ping(@Body request: BaseRequest<PingRoomReq>): BaseResponse<PingRoomResult>

    @POST("broadcast/room/setAdmin")
    suspend fun setAdmin(@Body request: BaseRequest<SetAdminReq>): BaseResponse<SetAdminResult>

    /**
     * This and the many other endpoints typed BaseResponse<BooleanResult> share the app-base
     * result type, so one success check can serve them all.
     */
    @POST("broadcast/room/share")
    suspend fun share(@Body request: BaseRequest<ShareReq>): BaseResponse<BooleanResult>

    @POST("broadcast/room/reportInRoomBehavior")
    suspend fun reportInRoomBehavior(@Body request: BaseRequest<ReportInRoomBehaviorReq>): BaseResponse<BooleanResult>

    /**
     * Looks a room up by short id. searchRoomByName below looks up by name but decodes into the
     * same SearchRoomResult.
     */
    @POST("broadcast/room/searchRoom")
    suspend fun searchRoom(@Body request: BaseRequest<SearchRoomByShortIdReq>): BaseResponse<SearchRoomResult>

    @POST("broadcast/room/searchRoomByName")
    suspend fun searchRoomByName(@Body request: BaseRequest<SearchRoomByNameReq>): BaseResponse<SearchRoomResult>

    /**
     * Three microphone and seat toggles follow: one per seat, one for seat status, one per user.
     * Each has its own request and result types.
     */
    @POST("broadcast/room/switchSeatMicrophone")
    suspend fun switchSeatMicrophone(@Body request: BaseRequest<SwitchSeatMicrophoneReq>): BaseResponse<SwitchSeatMicrophoneResult>

    @POST("broadcast/room/switchSeatStatus")
    suspend fun switchSeatStatus(@Body request: BaseRequest<SwitchSeatStatusReq>): BaseResponse<SwitchSeatStatusResult>

    @POST("broadcast/room/switchUserMicrophone")
    suspend fun switchUserMicrophone(@Body request: BaseRequest<SwitchUserMicrophoneReq>): BaseResponse<SwitchUserMicrophoneResult>

    /**
     * Takes an empty body. The user being checked is not part of this request.
     */
    @POST("broadcast/room/checkUserWithRoomStrategyGuideUser")
    suspend fun checkUserWithRoomStrategyGuideUser(@Body request: BaseRequestEmpty): BaseResponse<CheckUserWithRoomStrategyGuideUserResult>

    @POST("broadcast/room/getMyOwnRoom")
    suspend fun getMyOwnRoom(@Body request: BaseRequestEmpty): BaseResponse<GetMyOwnRoomResult>

    /**
     * One of the few paths under broadcast/room/member rather than directly under broadcast/room.
     */
    @POST("broadcast/room/member/getMyRoomIdentityList")
    suspend fun getMyRoomIdentityList(@Body request: BaseRequestEmpty): BaseResponse<GetMyRoomIdentityListResult>

    /**
     * changeSeat moves directly. The endpoints below run a request flow instead: apply, cancel,
     * approve, remove.
     */
    @POST("broadcast/room/changeSeat")
    suspend fun changeSeat(@Body request: BaseRequest<ChangeSeatReq>): BaseResponse<ChangeSeatResult>

    @POST("broadcast/room/applyChangeSeat")
    suspend fun applyChangeSeat(@Body request: BaseRequest<ApplyChangeSeatReq>): BaseResponse<ApplyChangeSeatResult>

    /**
     * Reuses ApplyChangeSeatReq, so a cancel can resend the same payload built for the matching
     * applyChangeSeat.
     */
    @POST("broadcast/room/cancelChangeSeat")
    suspend fun cancelChangeSeat(@Body request: BaseRequest<ApplyChangeSeatReq>): BaseResponse<BooleanResult>

    /**
     * The approval decodes into ApplyChangeSeatResult, the same type the application itself
     * returns.
     */
    @POST("broadcast/room/approveChangeSeat")
    suspend fun approveChangeSeat(@Body request: BaseRequest<ApproveChangeSeatReq>): BaseResponse<ApplyChangeSeatResult>

    @POST("broadcast/room/removeChangeSeat")
    suspend fun removeChangeSeat(@Body request: BaseRequest<RemoveChangeSeatReq>): BaseResponse<BooleanResult>

    @POST("broadcast/room/setRoomMode")
    suspend fun setRoomMode(@Body request: BaseRequest<ChangeRoomModeReq>): BaseResponse<BooleanResult>

    /**
     * The three message-permission endpoints live under broadcast/room/manage. Check, disable and
     * enable each use their own request type.
     */
    @POST("broadcast/room/manage/checkUserMessageDisableStatus")
    suspend fun checkUserMessageDisableStatus(@Body request: BaseRequest<CheckUserMessageDisableStatusReq>): BaseResponse<CheckUserMessageDisableStatusResult>

    @POST("broadcast/room/manage/disableUserSendMessage")
    suspend fun disableUserSendMessage(@Body request: BaseRequest<DisableUserSendMessageReq>): BaseResponse<BooleanResult>

    @POST("broadcast/room/manage/enableUserSendMessage")
    suspend fun enableUserSendMessage(@Body request: BaseRequest<EnableUserSendMessageReq>): BaseResponse<BooleanResult>

    /**
     * Kicked users show up in the lists from getKickOutBlackList and getKickOutBlackListPage
     * further down.
     */
    @POST("broadcast/room/kickOutUser")
    suspend fun kickOutUser(@Body request: BaseRequest<KickOutRoomReq>): BaseResponse<KickOutRoomResult>

    @POST("broadcast/room/makeSeatEmpty")
    suspend fun makeSeatEmpty(@Body request: BaseRequest<MakeSeatEmptyReq>): BaseResponse<MakeSeatEmptyResult>

    /**
     * Past clears are read back through getRoomMessageClearRecordList, just below.
     */
    @POST("broadcast/room/clearRoomMessage")
    suspend fun clearRoomMessage(@Body request: BaseRequest<ClearRoomMessageReq>): BaseResponse<ClearRoomMessageResult>

    /**
     * Pages with GetKickOutBlackListPageReq, the same request type getKickOutBlackListPage uses,
     * although the result type is different.
     */
    @POST("broadcast/room/getRoomMessageClearRecordList")
    suspend fun getRoomMessageClearRecordList(@Body request: BaseRequest<GetKickOutBlackListPageReq>): BaseResponse<GetRoomMessageClearRecordListResult>

    /**
     * The convene endpoints sit under broadcast/room/convene. Reading the info takes an empty
     * body, while sending takes a typed SendRoomConveneReq.
     */
    @POST("broadcast/room/convene/getRoomConveneInfos")
    suspend fun getRoomConveneInfos(@Body request: BaseRequestEmpty): BaseResponse<GetRoomConveneInfosResult>

    @POST("broadcast/room/convene/sendRoomConvene")
    suspend fun sendRoomConvene(@Body request: BaseRequest<SendRoomConveneReq>): BaseResponse<BooleanResult>

    /**
     * Management history is read from the manage subpath, alongside the message-permission
     * endpoints.
     */
    @POST("broadcast/room/manage/getRoomManageRecord")
    suspend fun getRoomManageRecord(@Body request: BaseRequest<GetRoomManageRecordReq>): BaseResponse<GetRoomManageRecordResult>

    /**
     * Putting on and taking off a custom background share TakeCustomBackgroundReq. Their replies
     * use the prop result types from the app-base package, not room-specific ones.
     */
    @POST("broadcast/room/takeOnCustomBackground")
    suspend fun takeOnCustomBackground(@Body request: BaseRequest<TakeCustomBackgroundReq>): BaseResponse<TakeOnPropResult>

    @POST("broadcast/room/takeOffCustomBackground")
    suspend fun takeOffCustomBackground(@Body request: BaseRequest<TakeCustomBackgroundReq>): BaseResponse<TakeOffPropResult>

    /**
     * Answers only with a BooleanResult. The background lists come from the two endpoints below.
     */
    @POST("broadcast/room/changeBackground")
    suspend fun changeBackground(@Body request: BaseRequest<ChangeBackgroundReq>): BaseResponse<BooleanResult>

    /**
     * The custom list decodes as GetUserSystemPropListResult. The plain list below decodes as
     * GetSysPropListResult, so the two need separate parsing.
     */
    @POST("broadcast/room/getCustomBackgroundList")
    suspend fun getCustomBackgroundList(@Body request: BaseRequest<GetCustomBackgroundListReq>): BaseResponse<GetUserSystemPropListResult>

    @POST("broadcast/room/getBackgroundList")
    suspend fun getBackgroundList(@Body request: BaseRequest<GetBackgroundListReq>): BaseResponse<GetSysPropListResult>

    /**
     * Takes the same ChangeRoomSeatModeReq as changeSeatModeType below, so one payload can be
     * built for the read and then reused for the change.
     */
    @POST("broadcast/room/getSeatModeTypeChangeTime")
    suspend fun getSeatModeTypeChangeTime(@Body request: BaseRequest<ChangeRoomSeatModeReq>): BaseResponse<GetSeatModeTypeChangeTimeResult>

    /**
     * Only returns a `BooleanResult`. Any updated seat layout has to be fetched separately, for
     * example with `getDordaLix`.
     */
    @POST("broadcast/room/changeSeatModeType")
    suspend fun changeSeatModeType(@Body request: BaseRequest<ChangeRoomSeatModeReq>): BaseResponse<BooleanResult>

    /**
     * Pairs with getQueueForTheMicUsers: this one checks whether queueing is allowed, the other
     * reads who is queued.
     */
    @POST("broadcast/room/checkAllowQueueForTheMic")
    suspend fun checkAllowQueueForTheMic(@Body request: BaseRequest<CheckAllowQueueForTheMicReq>): BaseResponse<CheckAllowQueueForTheMicResult>

    /**
     * Returns room data outside the main room info, keyed by RoomExtraInfoReq.
     */
    @POST("broadcast/room/getRoomExtraInfo")
    suspend fun getRoomExtraInfo(@Body request: BaseRequest<RoomExtraInfoReq>): BaseResponse<RoomExtraInfoResult>

    /**
     * Reading and setting the room password use separate request and result types.
     */
    @POST("broadcast/room/getPassword")
    suspend fun getPassword(@Body request: BaseRequest<GetPasswordReq>): BaseResponse<GetPasswordResult>

    @POST("broadcast/room/setPassword")
    suspend fun setPassword(@Body request: BaseRequest<SetPasswordReq>): BaseResponse<SetPasswordResult>

    /**
     * Sends a message through this HTTP endpoint. Its reply is a SendRoomMessageResult rather than
     * a plain BooleanResult.
     */
    @POST("broadcast/room/sendRoomMessage")
    suspend fun sendRoomMessage(@Body request: BaseRequest<SendRoomMessageReq>): BaseResponse<SendRoomMessageResult>

    /**
     * Read from the manage subpath. It pairs with disableUserSendMessage and enableUserSendMessage
     * above.
     */
    @POST("broadcast/room/manage/getRoomMessageDisableRecord")
    suspend fun getRoomMessageDisableRecord(@Body request: BaseRequest<GetRoomMessageDisableRecordReq>): BaseResponse<GetRoomMessageDisableRecordResult>

    /**
     * Posts to the same path as getKickOutBlackList below, but with a paging request type. The
     * server sees only the serialized body, and both replies decode into
     * GetKickOutBlackListResult. Editing the path on one annotation leaves the other unchanged.
     */
    @POST("broadcast/room/getKickOutBlackList")
    suspend fun getKickOutBlackListPage(@Body request: BaseRequest<GetKickOutBlackListPageReq>): BaseResponse<GetKickOutBlackListResult>

    /**
     * Same path and result type as getKickOutBlackListPage above. Only the request payload type
     * differs.
     */
    @POST("broadcast/room/getKickOutBlackList")
    suspend fun getKickOutBlackList(@Body request: BaseRequest<GetKickOutBlackListReq>): BaseResponse<GetKickOutBlackListResult>

    /**
     * Removes entries from the list read by the two methods above.
     */
    @POST("broadcast/room/deleteKickOutBlacklist")
    suspend fun deleteKickOutBlacklist(@Body request: BaseRequest<DeleteKickOutBlackListReq>): BaseResponse<DeleteKickOutBlackListResult>

    /**
     * Lists the seat types that changeRoomSeatType below can switch to.
     */
    @POST("broadcast/room/getRoomAllowChangeSeatType")
    suspend fun getRoomAllowChangeSeatType(@Body request: BaseRequest<GetRoomAllowChangeSeatTypeReq>): BaseResponse<GetRoomAllowChangeSeatTypeResult>

    @POST("broadcast/room/changeRoomSeatType")
    suspend fun changeRoomSeatType(@Body request: BaseRequest<ChangeRoomSeatTypeReq>): BaseResponse<BooleanResult>

    /**
     * The three invitation endpoints all decode into InviteUserOnSeatResult. One is for sending an
     * invite, one for accepting it, and one for turning it down, each with its own request type.
     */
    @POST("broadcast/room/inviteUserOnSeat")
    suspend fun inviteUserOnSeat(@Body request: BaseRequest<InviteUserOnSeatReq>): BaseResponse<InviteUserOnSeatResult>

    /**
     * The acceptance counterpart to inviteUserOnSeat, using InvitedUserOnSeatReq.
     */
    @POST("broadcast/room/invitedUserOnSeat")
    suspend fun invitedUserOnSeat(@Body request: BaseRequest<InvitedUserOnSeatReq>): BaseResponse<InviteUserOnSeatResult>

    /**
     * Declines an invitation. The reply is the same InviteUserOnSeatResult as the other two
     * invitation calls.
     */
    @POST("broadcast/room/inviteeUserTurnDownOnSeat")
    suspend fun inviteeUserTurnDownOnSeat(@Body request: BaseRequest<InviteeUserTurnDownOnSeatReq>): BaseResponse<InviteUserOnSeatResult>

    /**
     * The digit setting travels in SetLuckyNumberDigitsReq, and the reply has its own result type.
     */
    @POST("broadcast/room/setLuckyNumberDigits")
    suspend fun setLuckyNumberDigits(@Body request: BaseRequest<SetLuckyNumberDigitsReq>): BaseResponse<SetLuckyNumberDigitsResult>

    /**
     * Posts one seat emotion per call and returns a SendRoomSeatEmotionResult.
     */
    @POST("broadcast/room/sendRoomSeatEmotion")
    suspend fun sendRoomSeatEmotion(@Body request: BaseRequest<SendRoomSeatEmotionReq>): BaseResponse<SendRoomSeatEmotionResult>

    /**
     * Changes the room face with ChangeRoomFaceReq and returns a ChangeRoomFaceResult. It is
     * separate from updateRoom above.
     */
    @POST("broadcast/room/changeRoomFace")
    suspend fun changeRoomFace(@Body request: BaseRequest<ChangeRoomFaceReq>): BaseResponse<ChangeRoomFaceResult>
}
