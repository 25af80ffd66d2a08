/*
 * Exposes RoomService endpoints as suspend functions. Most functions build a request entity, then
 * hand b_2.o the IO dispatcher, a call name and either a lambda or a call object. That lambda or
 * object gets RoomService from ServiceFactory and invokes one endpoint, and the function returns
 * the ApiResult that b_2.o gives back. A few functions reshape successful results: the two
 * background lists are filtered and led by a default entry, and the user-room lookup is narrowed
 * to one user's entry. The only cache is the region room config, written by
 * getRegionRoomCommonConfig on success and read first by getRegionRoomCommonConfigWithCache.
 */
package app.chatroom.roomcall

import com.telvilia.chatroom.repository.room.proto.SendRoomSeatEmotionReq
import app.net.error.ApiResult

import com.facebook.imagepipeline.nativecode.b_2

import app.moment.topic.SingletonProvider
import app.network.ServiceFactory
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.net.error.NetworkError
import app.log.LogUtil
import cache.LruCache2
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.chatroom.repository.room.RoomService
import com.telvilia.chatroom.repository.room.proto.GetPasswordReq
import com.telvilia.chatroom.repository.room.proto.ChangeBackgroundReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomModeReq
import com.telvilia.chatroom.repository.room.proto.SendRoomConveneReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomSeatTypeReq
import com.telvilia.chatroom.repository.room.proto.GetRoomAllowChangeSeatTypeReq
import com.telvilia.chatroom.repository.room.proto.InvitedUserOnSeatReq
import com.telvilia.chatroom.repository.room.proto.GetRoomUserInfoReq
import com.telvilia.chatroom.repository.room.proto.MakeSeatEmptyReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomFaceReq
import com.telvilia.chatroom.repository.room.proto.GetReceptionGiftMonthlyRankReq
import com.telvilia.chatroom.repository.room.proto.TakeCustomBackgroundReq
import com.telvilia.chatroom.repository.room.proto.ChangeRoomSeatModeReq
import com.telvilia.chatroom.repository.room.proto.ChangeSeatReq
import com.telvilia.chatroom.repository.room.proto.CheckUserMessageDisableStatusReq
import com.telvilia.chatroom.repository.room.proto.ClearRoomMessageReq
import com.telvilia.chatroom.repository.room.proto.DisableUserSendMessageReq
import com.telvilia.chatroom.repository.room.proto.EnableUserSendMessageReq
import com.telvilia.chatroom.repository.room.proto.PingRoomReq
import com.telvilia.chatroom.repository.room.proto.RoomExtraInfoReq
import com.telvilia.chatroom.repository.room.proto.GetBackgroundListReq
import com.telvilia.chatroom.repository.room.proto.GetCustomBackgroundListReq
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListPageReq
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListReq
import com.telvilia.chatroom.repository.room.proto.DeleteKickOutBlackListReq
import com.telvilia.chatroom.repository.room.proto.GetRegionRoomCommonConfigResult
import com.telvilia.chatroom.repository.room.proto.GetRoomListReq
import com.telvilia.chatroom.repository.room.proto.GetRoomListResult
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersRequest
import com.telvilia.chatroom.repository.room.proto.GetUserRoomReq
import com.telvilia.chatroom.repository.room.proto.InviteUserOnSeatReq
import com.telvilia.chatroom.repository.room.proto.InviteeUserTurnDownOnSeatReq
import com.telvilia.chatroom.repository.room.proto.QuotedMessageDto
import com.telvilia.chatroom.repository.room.proto.SendRoomMessageReq
import com.telvilia.chatroom.repository.room.proto.SetLuckyNumberDigitsReq
import com.telvilia.chatroom.repository.room.proto.SetRoomAllowIMTypeReq
import com.telvilia.chatroom.repository.room.proto.ShareReq
import com.telvilia.chatroom.repository.room.proto.SwitchSeatMicrophoneReq
import com.telvilia.chatroom.repository.room.proto.UpdateRoomReq
import com.telvilia.chatroom.repository.room.proto.UpdateRoomResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseRequestString
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

/**
 * Room API entry points; every call runs through b_2.o on Dispatchers.IO.
 */
object RoomRepository {
    // 房间通用配置缓存，有效期一小时
    private val regionConfigCache = LruCache2<GetRegionRoomCommonConfigResult>(1000 * 60 * 60L, 0)
    val lazyHolder = lazy(SingletonProvider(20))

    // 修改房间封面
    suspend fun getReceptionGiftMonthlyRank(request: GetReceptionGiftMonthlyRankReq) = b_2.o(Dispatchers.IO, "getReceptionGiftMonthlyRank") {
        // The request is wrapped without a request id. Both the service lookup and the call sit
        // inside the block, so nothing is sent before b_2.o runs it; most lambda-style functions
        // below share this shape.
        ServiceFactory.createService(RoomService::class.java).getReceptionGiftMonthlyRank(BaseRequest(request))
    }

    /**
     * Here the request is built before b_2.o is called and handed over inside a
     * ChangeRoomFaceCoroutine object rather than a lambda. Named arguments fix which string is the
     * url and which is the room id, which matters because editRoomFaceUrl takes them in the
     * opposite order.
     */
    suspend fun changeRoomFace(roomId: String, roomFaceUrl: String) = b_2.o(Dispatchers.IO, "changeRoomFace", ChangeRoomFaceCoroutine(BaseRequest(ChangeRoomFaceReq(roomFaceUrl = roomFaceUrl, roomId = roomId))))
    /** [changeRoomFace] with the url first, as the cover screen calls it. */
    suspend fun editRoomFaceUrl(roomFaceUrl: String, roomId: String) = changeRoomFace(roomId, roomFaceUrl)
    // 更换座位
    suspend fun changeSeat(toSeatIndex: Int, roomId: String) = b_2.o(Dispatchers.IO, "changeSeat", ChangeSeatCoroutine(BaseRequest(ChangeSeatReq(roomId, toSeatIndex), ServiceFactory.nextRequestId())))
    // 切换房间座位模式
    suspend fun changeSeatMode(seatModeType: Int, roomId: String) = b_2.o(Dispatchers.IO, "changeSeatModeType", ChangeSeatModeTypeCoroutine(BaseRequest(ChangeRoomSeatModeReq(roomId, seatModeType))))

    /** Sets the room's background to the system prop [propId]. */
    suspend fun changeBackground(propId: String, roomId: Long) = b_2.o(Dispatchers.IO, "changeBackground") {
        // Both ids change type on the way: roomId 42L goes out as "42", and propId "1005" as
        // 1005L. A propId that is not a decimal number, such as "12a", makes toLong throw
        // NumberFormatException inside the block.
        ServiceFactory.createService(RoomService::class.java).changeBackground(BaseRequest(ChangeBackgroundReq(roomId.toString(), propId.toLong())))
    }

    /** Switches the room to [mode], one of the ChangeRoomModeReq.ROOM_MODE constants. */
    suspend fun setRoomMode(roomId: String, mode: Int) = b_2.o(Dispatchers.IO, "setRoomMode") {
        // mode is forwarded without any range check, so an unknown value reaches the server as it
        // is.
        ServiceFactory.createService(RoomService::class.java).setRoomMode(BaseRequest(ChangeRoomModeReq(roomId, mode)))
    }

    /** The seat types this room may switch to. */
    suspend fun getRoomAllowChangeSeatType(request: BaseRequest<GetRoomAllowChangeSeatTypeReq>) = b_2.o(Dispatchers.IO, "getRoomAllowChangeSeatType") {
        // The caller builds the whole BaseRequest, so any request id or user environment is its
        // choice; the request is forwarded unchanged.
        ServiceFactory.createService(RoomService::class.java).getRoomAllowChangeSeatType(request)
    }

    /** The rooms where the current user holds a role, with that role. */
    suspend fun getMyRoomIdentityList() = b_2.o(Dispatchers.IO, "getMyRoomIdentityList") {
        // A new BaseRequestEmpty is made on every call. The same endpoint is also reachable
        // through GetMyRoomIdentityListContinuation, which takes the empty request from its caller
        // instead.
        ServiceFactory.createService(RoomService::class.java).getMyRoomIdentityList(BaseRequestEmpty())
    }

    /** Shows an emotion on the sender's seat in the room. */
    suspend fun sendRoomSeatEmotionCoroutine(req: SendRoomSeatEmotionReq) = b_2.o(Dispatchers.IO, "sendRoomSeatEmotion") {
        // The caller's SendRoomSeatEmotionReq is wrapped here without a request id, and the call
        // name given to b_2.o differs from the function name.
        ServiceFactory.createService(RoomService::class.java).sendRoomSeatEmotion(BaseRequest(req))
    }

    /** The room user [request] asks for, as the service answers it (the caller wraps the call). */
    suspend fun getRoomUserInfoCoroutine(request: BaseRequest<GetRoomUserInfoReq>) =
        ServiceFactory.createService(RoomService::class.java).getRoomUserInfo(request)

    /** Takes whoever sits on seat [seatIndex] off it. */
    suspend fun makeSeatEmpty(seatIndex: Int) = b_2.o(Dispatchers.IO, "makeSeatEmpty") {
        // Only the seat index goes into the request; no room id is sent with it.
        ServiceFactory.createService(RoomService::class.java).makeSeatEmpty(BaseRequest(MakeSeatEmptyReq(seatIndex)))
    }

    /** Accepts a mic invitation: the invitee takes the seat it was invited to. */
    suspend fun invitedUserOnSeat(request: BaseRequest<InvitedUserOnSeatReq>) = b_2.o(Dispatchers.IO, "invitedUserOnSeat") {
        ServiceFactory.createService(RoomService::class.java).invitedUserOnSeat(request)
    }

    /** Takes the user's custom background [userPropId] of [propType] off the room. */
    suspend fun takeOffCustomBackground(roomId: String, propType: Int, userPropId: Long) = b_2.o(Dispatchers.IO, "takeOffCustomBackground") {
        // This builds the same TakeCustomBackgroundReq as takeOnCustomBackground below; only the
        // RoomService method chosen tells the two apart.
        ServiceFactory.createService(RoomService::class.java).takeOffCustomBackground(BaseRequest(TakeCustomBackgroundReq(roomId, propType, userPropId)))
    }

    /** The room's convene (call-up) options. */
    suspend fun getRoomConveneInfos(request: BaseRequestEmpty) = b_2.o(Dispatchers.IO, "getRoomConveneInfos") {
        // The caller supplies the empty request, unlike getMyRoomIdentityList, which makes its
        // own.
        ServiceFactory.createService(RoomService::class.java).getRoomConveneInfos(request)
    }

    /** Sends a room convene of the chosen type and price. */
    suspend fun sendRoomConvene(request: BaseRequest<SendRoomConveneReq>) = b_2.o(Dispatchers.IO, "sendRoomConvene") {
        ServiceFactory.createService(RoomService::class.java).sendRoomConvene(request)
    }

    /** Switches the room's seat layout type. */
    suspend fun changeRoomSeatType(request: BaseRequest<ChangeRoomSeatTypeReq>) = b_2.o(Dispatchers.IO, "changeRoomSeatType") {
        ServiceFactory.createService(RoomService::class.java).changeRoomSeatType(request)
    }

    /** Puts the user's owned prop [userPropId] of [propType] on as the room's custom background. */
    suspend fun takeOnCustomBackground(roomId: String, propType: Int, userPropId: Long) = b_2.o(Dispatchers.IO, "takeOnCustomBackground") {
        ServiceFactory.createService(RoomService::class.java).takeOnCustomBackground(BaseRequest(TakeCustomBackgroundReq(roomId, propType, userPropId)))
    }

    /** 获取房间背景列表 */
    suspend fun getBackgroundList(roomHallId: String, defaultBackgroup: Int): ApiResult<*> {
        // The request is built here and passed to b_2.o inside a GetBackgroundListCall. Only a
        // success result is reshaped below; any other result is returned untouched.
        val apiResult = b_2.o(Dispatchers.IO, "getBackgroundList", GetBackgroundListCall(BaseRequest(GetBackgroundListReq(roomHallId, defaultBackgroup))))
        if (apiResult is ApiSuccess) {
            val tempPropList = mutableListOf<SysPropItem>()
            val sysProData = apiResult.data
            val defaultRoomBackground = sysProData.defaultRoomBackground
            // A null or blank default background adds no entry. Otherwise a SysPropItem made from
            // that value, flagged with isDefaultRoomBackground, leads the list.
            if (!defaultRoomBackground.isNullOrBlank()) {
                tempPropList.add(SysPropItem.createDefault(defaultRoomBackground).apply {
                    isDefaultRoomBackground = true
                })
            }
            // Only items whose animationType is 1, 2 or 4 are kept, in server order. Example:
            // default "bg" and items of types 1, 3, 2, 5, 4 give [default, type 1, type 2, type
            // 4].
            val propItems = sysProData.propItems.filter { it.animationType == 1 || it.animationType == 2 || it.animationType == 4 }
            tempPropList.addAll(propItems)
            // The new list overwrites propItems on the response data itself, so the ApiSuccess
            // returned below carries the reshaped list.
            sysProData.propItems = tempPropList
        }
        return apiResult
    }

    /** 获取用户名下道具列表 */
    suspend fun getCustomBackgroundList(uid: String): ApiResult<*> {
        // This follows the same reshaping as getBackgroundList, for the props held under uid.
        val apiResult = b_2.o(Dispatchers.IO, "getCustomBackgroundList", GetCustomBackgroundListCall(BaseRequest(GetCustomBackgroundListReq(uid))))
        if (apiResult is ApiSuccess) {
            val tempPropList = mutableListOf<UserPropItem>()
            val sysProData = apiResult.data
            val defaultCustomRoomBackground = sysProData.defaultCustomRoomBackground
            if (!defaultCustomRoomBackground.isNullOrBlank()) {
                tempPropList.add(UserPropItem.createDefault(defaultCustomRoomBackground).apply {
                    isDefaultCustomBackground = true
                })
            }
            // A null userPropItems is read as an empty list, so then the result holds at most the
            // default entry. The filter keeps propAnimationType 1, 2 or 4; for example, types 2,
            // 6, 1 keep the 2 and the 1 in that order.
            val propItems = (sysProData.userPropItems
                ?: emptyList()).filter { it.propAnimationType == 1  || it.propAnimationType == 2 || it.propAnimationType == 4}
            tempPropList.addAll(propItems)
            // After a success, userPropItems is always set to a non-null list, which is empty when
            // there is no default and no kept item.
            sysProData.userPropItems = tempPropList
        }
        return apiResult
    }

    /** 获取黑名单分页 **/
    suspend fun getKickOutBlackListPage(page: Int, roomHallId: String) = b_2.o(Dispatchers.IO, "getKickOutBlackListPage") {
        // GetKickOutBlackListPageReq takes roomHallId first and page second, the reverse of this
        // function's parameter order.
        ServiceFactory.createService(RoomService::class.java).getKickOutBlackListPage(BaseRequest(GetKickOutBlackListPageReq(roomHallId, page)))
    }
    /** Takes the request's users off the room's kick-out blacklist. */
    suspend fun deleteKickOutBlacklist(request: BaseRequest<DeleteKickOutBlackListReq>) = b_2.o(Dispatchers.IO, "deleteKickOutBlacklist") {
        ServiceFactory.createService(RoomService::class.java).deleteKickOutBlacklist(request)
    }

    /** The whole kick-out blacklist of one room. */
    suspend fun getKickOutBlackList(request: BaseRequest<GetKickOutBlackListReq>) = b_2.o(Dispatchers.IO, "getKickOutBlackList") {
        ServiceFactory.createService(RoomService::class.java).getKickOutBlackList(request)
    }
    /** 获取房间通用配置 */
    suspend fun getRegionRoomCommonConfig(): ApiResult<GetRegionRoomCommonConfigResult> {
        val result = b_2.o(Dispatchers.IO, "getRegionRoomCommonConfig", RegionRoomCommonConfigCall(BaseRequestEmpty()))
        if (result is ApiSuccess) {
            // This call always sends a request, and every success refreshes the cache, whether it
            // comes from a direct call or a cache miss below. A Failure or NetworkError leaves any
            // earlier cached value in place.
            regionConfigCache.updateValue(result.data)
        }
        return result
    }

    /** 获取房间通用配置；一小时内的缓存直接返回，不再请求 */
    suspend fun getRegionRoomCommonConfigWithCache(): ApiResult<GetRegionRoomCommonConfigResult> {
        // A non-null cached value is wrapped in a new ApiSuccess and no request is sent. On null,
        // the call falls through to getRegionRoomCommonConfig, which refills the cache on success.
        // Nothing serializes misses, so two callers missing at once each send their own request.
        val cached = regionConfigCache.getIfFresh()
        if (cached != null) {
            return ApiSuccess(cached)
        }
        return getRegionRoomCommonConfig()
    }

    /** 获取房间列表数据 */
    suspend fun getRoomList(roomType: Int, pageSecond: Long?, countryCode: String?, pageSize: Int): ApiResult<GetRoomListResult> {
        // Unlike most requests here, this one carries UserEnvProvider's user environment and no
        // request id. A null pageSecond or countryCode is forwarded as null.
        val request = BaseRequest(
            GetRoomListReq(roomType, pageSecond, countryCode, pageSize), userEnv = UserEnvProvider.getUserEnv()
        )
        // The whole request, user environment included, is written to the debug log through its
        // string form.
        LogUtil.debug("RoomRepository", "getRoomList $request")
        val call = RoomListCall(request)
        // The name handed to b_2.o is "getRoomListSuspend", which differs from the function name.
        return b_2.o(Dispatchers.IO, "getRoomListSuspend", call)
    }

    /** The new-user square's room list, paged like [getRoomList]. */
    suspend fun getNewUserSquareRoomList(index: Int, version: Long?, countryCode: String?, strategy: Int): ApiResult<GetRoomListResult> {
        // The four arguments fill GetRoomListReq by position: index, version, countryCode and
        // strategy land in the slots that getRoomList fills with roomType, pageSecond, countryCode
        // and pageSize.
        val request = BaseRequest(
            GetRoomListReq(index, version, countryCode, strategy), userEnv = UserEnvProvider.getUserEnv()
        )
        // The request is built before b_2.o is called, so UserEnvProvider is read once, when this
        // function is entered, not inside the block.
        return b_2.o(Dispatchers.IO, "getNewUserSquareRoomList") {
            ServiceFactory.createService(RoomService::class.java).getNewUserSquareRoomList(request)
        }
    }

    /** 房间内消息屏蔽记录分页列表 */
    suspend fun getRoomMessageClearRecordList(page: Int, roomHallId: String) = b_2.o(Dispatchers.IO, "getRoomMessageClearRecordList") {
        // This reuses GetKickOutBlackListPageReq with the same roomHallId-then-page order as
        // getKickOutBlackListPage, but sends it to the message clear record endpoint.
        ServiceFactory.createService(RoomService::class.java).getRoomMessageClearRecordList(BaseRequest(GetKickOutBlackListPageReq(roomHallId, page)))
    }
    
    /** 获取房间内用户 */
    suspend fun getRoomUsers(roomId: String): ApiResult<*> {
        // The user environment is attached here as in getRoomList, and the request is handed over
        // inside a RoomUsersCoroutine object.
        return b_2.o(Dispatchers.IO, "getRoomUsers", RoomUsersCoroutine(BaseRequest(GetRoomUsersRequest(roomId), userEnv = UserEnvProvider.getUserEnv())))
    }

    // 邀请用户上麦
    suspend fun inviteUserOnSeat(
        userId: String,
        inviteeUid: Long,
        seatIndex: Int?
    ) = b_2.o(Dispatchers.IO, "inviteUserOnSeat", InviteUserOnSeatCoroutine(BaseRequest(InviteUserOnSeatReq(userId, inviteeUid, seatIndex))))

    // 被邀请人 request 上麦拒绝
    suspend fun inviteeUserTurnDownOnSeat(
        userId: String,
        inviterUid: Long,
        isTurnDownAll: Boolean
    ) = b_2.o(Dispatchers.IO, "inviteeUserTurnDownOnSeat", InviteeUserTurnDownOnSeatCoroutine(BaseRequest(InviteeUserTurnDownOnSeatReq(userId, inviterUid, isTurnDownAll))))
    
    // 离开房间
    suspend fun leaveRoom(roomId: String) = b_2.o(Dispatchers.IO, "leave", LeaveRoomCoroutine(BaseRequestString("roomId", roomId, ServiceFactory.nextRequestId())))
    
    // 发送房间消息
    suspend fun sendRoomMessage(
        roomId: String,
        message: String,
        msgType: Int,
        replyMessageId: Long?,
        quotedMessageDto: QuotedMessageDto?
    ) = b_2.o(
        Dispatchers.IO,
        "sendRoomMessage",
        SendRoomMessageCoroutine(
            BaseRequest(
                SendRoomMessageReq(
                    roomId,
                    message,
                    msgType,
                    replyMessageId,
                    quotedMessageDto
                )
            )
        )
    )
    
    /** 设置幸运数字位数 */
    suspend fun setLuckyNumberDigits(digits: Int, roomId: String) = b_2.o(Dispatchers.IO, "setLuckyNumberDigits", SetLuckyNumberDigitsCall(BaseRequest(SetLuckyNumberDigitsReq(digits, roomId))))
    /** 设置房间IM设置信息 */
    suspend fun setRoomAllowIMType(type: Byte, roomId: String) = b_2.o(Dispatchers.IO, "setRoomAllowIMType", SetRoomAllowImTypeCall(BaseRequest(SetRoomAllowIMTypeReq(type, roomId))))
    // 分享房间
    suspend fun share(roomId: String) = b_2.o(Dispatchers.IO, "share", ShareCall(BaseRequest(ShareReq(roomId))))
    // 打开/关闭麦位
    suspend fun switchUserMicrophone(index: Int, isEnable: Boolean) = b_2.o(Dispatchers.IO, "switchUserMicrophone", SwitchSeatMicrophoneCall(BaseRequest(SwitchSeatMicrophoneReq(index, isEnable), ServiceFactory.nextRequestId())))
    /** 更新房间信息 */
    suspend fun updateRoom(roomId: String, roomMemo: String?, roomName: String?): ApiResult<UpdateRoomResult> {
        // This request gets an id from ServiceFactory.nextRequestId, as changeSeat,
        // switchUserMicrophone and leaveRoom do; most other calls here pass no id.
        val request = BaseRequest(UpdateRoomReq(roomId, roomMemo, roomName), ServiceFactory.nextRequestId())
        // A bound invoke reference is passed, not the object. Creating UpdateRoomContinuation
        // sends nothing; calling the reference sends the update to RoomService.updateRoom.
        return b_2.o(Dispatchers.IO, "updateRoom", UpdateRoomContinuation(request)::invoke)
    }

    /** 清空房间公屏消息 */
    suspend fun clearRoomMessage(request: BaseRequest<ClearRoomMessageReq>) = b_2.o(Dispatchers.IO, "clearRoomMessage") {
        ServiceFactory.createService(RoomService::class.java).clearRoomMessage(request)
    }

    /** The seats of the room the user is in: owner seat, special seats and the other seats, at one server time. */
    suspend fun getDordaLix() = b_2.o(Dispatchers.IO, "getDordaLix") {
        // The request is empty, so no room id is sent with it.
        ServiceFactory.createService(RoomService::class.java).getDordaLix(BaseRequestEmpty())
    }

    /** 获取房间口令 */
    suspend fun getPassword(request: BaseRequest<GetPasswordReq>) = b_2.o(Dispatchers.IO, "getPassword") {
        ServiceFactory.createService(RoomService::class.java).getPassword(request)
    }

    /** 获取房间额外信息 */
    suspend fun getRoomExtraInfo(roomId: String) = b_2.o(Dispatchers.IO, "getRoomExtraInfo") {
        ServiceFactory.createService(RoomService::class.java).getRoomExtraInfo(BaseRequest(RoomExtraInfoReq(roomId)))
    }

    /** 获取麦位模式的切换时间 */
    suspend fun getSeatModeTypeChangeTime(roomId: String, seatModeType: Int) = b_2.o(Dispatchers.IO, "getSeatModeTypeChangeTime") {
        // This sends the same ChangeRoomSeatModeReq shape that changeSeatMode uses, but to
        // getSeatModeTypeChangeTime rather than the switch endpoint.
        ServiceFactory.createService(RoomService::class.java)
            .getSeatModeTypeChangeTime(BaseRequest(ChangeRoomSeatModeReq(roomId, seatModeType)))
    }

    /** 获取房间允许的公屏消息类型 */
    suspend fun getRoomAllowIMType() = b_2.o(Dispatchers.IO, "getRoomAllowIMType") {
        // The block calls roomAllowIMTypeCall directly instead of going through ServiceFactory
        // here. Its empty request still carries the user environment.
        roomAllowIMTypeCall(BaseRequestEmpty(userEnv = UserEnvProvider.getUserEnv()))
    }

    /** 查询用户在房间内的禁言状态 */
    suspend fun checkUserMessageDisableStatus(roomId: String, userId: Long) = b_2.o(Dispatchers.IO, "checkUserMessageDisableStatus") {
        ServiceFactory.createService(RoomService::class.java)
            .checkUserMessageDisableStatus(BaseRequest(CheckUserMessageDisableStatusReq(roomId, userId)))
    }

    /** 禁言用户若干分钟 */
    suspend fun disableUserSendMessage(roomId: String, targetUserId: Long, minutes: Int) = b_2.o(Dispatchers.IO, "disableUserSendMessage") {
        // minutes is forwarded without checks, so a zero or negative value reaches the server
        // unchanged.
        ServiceFactory.createService(RoomService::class.java)
            .disableUserSendMessage(BaseRequest(DisableUserSendMessageReq(roomId, targetUserId, minutes)))
    }

    /** 解除禁言 */
    suspend fun enableUserSendMessage(roomId: String, targetUserId: Long) = b_2.o(Dispatchers.IO, "enableUserSendMessage") {
        ServiceFactory.createService(RoomService::class.java)
            .enableUserSendMessage(BaseRequest(EnableUserSendMessageReq(roomId, targetUserId)))
    }

    /** 房间心跳：告诉服务端仍在房间内，以及麦克风是否打开 */
    suspend fun ping(roomId: String, openMic: Boolean) = b_2.o(Dispatchers.IO, "ping") {
        // Each call sends roomId and the mic flag with no request id; nothing here repeats it, so
        // any periodic sending is the caller's job.
        ServiceFactory.createService(RoomService::class.java).ping(BaseRequest(PingRoomReq(roomId, openMic)))
    }

    /** 获取自己的房间 */
    suspend fun getMyOwnRoom() = b_2.o(Dispatchers.IO, "getMyOwnRoom") {
        ServiceFactory.createService(RoomService::class.java).getMyOwnRoom(BaseRequestEmpty())
    }

    /** 获取优秀代理接待时间 */
    suspend fun getExcellentAgentReceptionTime() = b_2.o(Dispatchers.IO, "getExcellentAgentReceptionTime") {
        ServiceFactory.createService(RoomService::class.java).getExcellentAgentReceptionTime(BaseRequestEmpty())
    }

    // 获取用户房间
    suspend fun getUserRoom(userId: Long): ApiResult<*> {
        // The request takes a list of user ids; here that list holds only userId.
        val request = BaseRequest(GetUserRoomReq(arrayListOf(userId)))
        // The call name is "getUsersRoom", and the result is narrowed by the when below.
        val result = b_2.o(Dispatchers.IO, "getUsersRoom", UsersRoomCoroutine(request))
        // A success keeps only roomInfos[userId]; for example, asking for user 7 keeps only the
        // entry under key 7. A Failure is rebuilt with its code and cause but null data, a
        // NetworkError passes through unchanged, and any other result becomes Failure(-1).
        return when (result) {
            is ApiSuccess -> ApiSuccess(result.data.roomInfos[userId])
            is Failure -> Failure(result.code, result.cause, null)
            is NetworkError -> result
            else -> Failure(-1)
        }
    }

}
