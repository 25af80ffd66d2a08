/*
 * Declares the medal endpoints as a Retrofit interface. Each suspend method POSTs its argument as
 * the request body to a path under user/medal/ and returns the decoded BaseResponse. Four kinds of
 * call come in user and room versions, and each room version adds a roomId: listing all medals,
 * reading DorvoLia, activating an achievement medal and activating a DorvoLia list. Payloads are
 * INetEntity data classes wrapped in BaseRequest, except that the two permission checks and
 * getOwnMedals send a BaseRequestEmpty. No state is shared between calls, and no call order is
 * enforced here.
 */
package com.telvilia.appbase.repository.medal

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.gift.proto.SystemMedalUserOwnInfoResult
import com.telvilia.appbase.repository.medal.proto.ActiveAchievementMedalReq
import com.telvilia.appbase.repository.medal.proto.ActiveMedalReq
import com.telvilia.appbase.repository.medal.proto.ActiveMedalResult
import com.telvilia.appbase.repository.medal.proto.ActiveRoomAchievementMedalReq
import com.telvilia.appbase.repository.medal.proto.ActiveRoomMedalReq
import com.telvilia.appbase.repository.medal.proto.CommonRoomMedalReq
import com.telvilia.appbase.repository.medal.proto.GetDesignatingMedalInfoByRoomIdReq
import com.telvilia.appbase.repository.medal.proto.GetDesignatingMedalInfoByRoomIdResult
import com.telvilia.appbase.repository.medal.proto.GetRoomMedalSlotInfoResult
import com.telvilia.appbase.repository.medal.proto.GetRoomOwnMedalsReq
import com.telvilia.appbase.repository.medal.proto.GetRoomUsableMedalsResponse
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsReq
import com.telvilia.appbase.repository.medal.proto.GetUserAllMedalsResponse
import com.telvilia.appbase.repository.medal.proto.GetUserMedalSlotInfoResult
import com.telvilia.appbase.repository.medal.proto.GetUserSimpleMedalsReq
import com.telvilia.appbase.repository.medal.proto.GetUserSimpleMedalsResult
import com.telvilia.appbase.repository.medal.proto.GetUserUsableMedalsResponse
import com.telvilia.appbase.repository.medal.proto.InactiveMedalReq
import com.telvilia.appbase.repository.medal.proto.InactiveMedalResult
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalDto
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from the annotations, so renaming a method does
 * not change the request, but editing a path string does.
 */
interface MedalService {

    /**
     * Returns the same UserOwnMedalDto type as getOwnMedals, but takes a GetRoomOwnMedalsReq body
     * instead of an empty one.
     */
    @POST("user/medal/getRoomOwnMedals")
    suspend fun getRoomOwnMedals(@Body request: BaseRequest<GetRoomOwnMedalsReq>): BaseResponse<UserOwnMedalDto>

    /**
     * The method name differs from its path, getDesignatingMedalInfoByRoomId; the request sends
     * medalId and roomId, and userId may be null.
     */
    @POST("user/medal/getDesignatingMedalInfoByRoomId")
    suspend fun getOwnerRoomMedal(@Body request: BaseRequest<GetDesignatingMedalInfoByRoomIdReq>): BaseResponse<GetDesignatingMedalInfoByRoomIdResult>

    @POST("user/medal/getRoomAllMedal")
    suspend fun getRoomAllMedal(@Body request: BaseRequest<CommonRoomMedalReq>): BaseResponse<GetRoomUsableMedalsResponse>

    /**
     * This call takes the same request type as getUserAllMedal, getSystemMedalUserOwnInfoList and
     * getActiveDorvoLia. Only the path and the response type tell them apart.
     */
    @POST("user/medal/getUserDorvoLia")
    suspend fun getUserDorvoLia(@Body request: BaseRequest<GetUserAllMedalsReq>): BaseResponse<GetUserMedalSlotInfoResult>

    @POST("user/medal/getUserAllMedal")
    suspend fun getUserAllMedal(@Body request: BaseRequest<GetUserAllMedalsReq>): BaseResponse<GetUserUsableMedalsResponse>

    @POST("user/medal/getSystemMedalUserOwnInfoList")
    suspend fun getSystemMedalUserOwnInfoList(@Body request: BaseRequest<GetUserAllMedalsReq>): BaseResponse<SystemMedalUserOwnInfoResult>

    @POST("user/medal/activeAchievementMedal")
    suspend fun activeAchievementMedal(@Body request: BaseRequest<ActiveAchievementMedalReq>): BaseResponse<BooleanResult>

    /**
     * Sends the whole DorvoLia list in one request and returns ActiveMedalResult, not the
     * BooleanResult that the other activation calls return.
     */
    @POST("user/medal/activeMedal")
    suspend fun activeMedal(@Body request: BaseRequest<ActiveMedalReq>): BaseResponse<ActiveMedalResult>

    @POST("user/medal/inactiveMedal")
    suspend fun inactiveMedal(@Body request: BaseRequest<InactiveMedalReq>): BaseResponse<InactiveMedalResult>

    /**
     * The body is empty, so this check names no medal, and the room check below names no room.
     */
    @POST("user/medal/whetherTheMedalCanBeActivated")
    suspend fun whetherTheMedalCanBeActivated(@Body request: BaseRequestEmpty): BaseResponse<BooleanResult>

    @POST("user/medal/whetherTheRoomMedalCanBeActivated")
    suspend fun whetherTheRoomMedalCanBeActivated(@Body request: BaseRequestEmpty): BaseResponse<BooleanResult>

    /**
     * This is the only return type declared nullable, so with Retrofit an empty body comes back as
     * null rather than failing, and callers must check for it.
     */
    @POST("user/medal/getOwnMedals")
    suspend fun getOwnMedals(@Body request: BaseRequestEmpty): BaseResponse<UserOwnMedalDto>?

    @POST("user/medal/getUserSimpleMedals")
    suspend fun getUserSimpleMedals(@Body request: BaseRequest<GetUserSimpleMedalsReq>): BaseResponse<GetUserSimpleMedalsResult>

    /**
     * Sends the same medalId and medalItemId as activeAchievementMedal, plus the target roomId.
     */
    @POST("user/medal/activeRoomAchievementMedal")
    suspend fun activeRoomAchievementMedal(@Body request: BaseRequest<ActiveRoomAchievementMedalReq>): BaseResponse<BooleanResult>

    @POST("user/medal/activeRoomMedal")
    suspend fun activeRoomMedal(@Body request: BaseRequest<ActiveRoomMedalReq>): BaseResponse<BooleanResult>

    @POST("user/medal/getRoomDorvoLia")
    suspend fun getRoomDorvoLia(@Body request: BaseRequest<CommonRoomMedalReq>): BaseResponse<GetRoomMedalSlotInfoResult>

    /**
     * Shares GetUserAllMedalsReq with getUserAllMedal, but returns GetUserAllMedalsResponse where
     * getUserAllMedal returns GetUserUsableMedalsResponse.
     */
    @POST("user/medal/getActiveDorvoLia")
    suspend fun getActiveDorvoLia(@Body request: BaseRequest<GetUserAllMedalsReq>): BaseResponse<GetUserAllMedalsResponse>
}
