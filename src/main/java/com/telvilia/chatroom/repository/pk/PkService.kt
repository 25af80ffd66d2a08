/*
 * Retrofit endpoints for room PK. Each is a suspending POST that wraps its typed request in
 * BaseRequest and returns a BaseResponse, covering the PK square, preparing, joining, settings and
 * fetching one PK.
 */
package com.telvilia.chatroom.repository.pk

import com.telvilia.chatroom.repository.pk.proto.RoomPkGetReq
import com.telvilia.chatroom.repository.pk.proto.RoomPkGetResult
import com.telvilia.chatroom.repository.pk.proto.RoomPkJoinReq
import com.telvilia.chatroom.repository.pk.proto.RoomPkJoinResult
import com.telvilia.chatroom.repository.pk.proto.RoomPkPrepareReq
import com.telvilia.chatroom.repository.pk.proto.RoomPkPrepareResult
import com.telvilia.chatroom.repository.pk.proto.RoomPkSettingReq
import com.telvilia.chatroom.repository.pk.proto.RoomPkSettingResult
import com.telvilia.chatroom.repository.pk.proto.RoomPkSquareReq
import com.telvilia.chatroom.repository.pk.proto.RoomPkSquareResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PkService {
    @POST("broadcast/room/fun/pk/square")
    suspend fun getPkSquare(
        @Body request: BaseRequest<RoomPkSquareReq>
    ): BaseResponse<RoomPkSquareResult>

    /**
     * The result type is nullable, so callers must handle a response that carries no payload.
     */
    @POST("broadcast/room/fun/pk/prepare")
    suspend fun preparePk(
        @Body request: BaseRequest<RoomPkPrepareReq>
    ): BaseResponse<RoomPkPrepareResult?>

    /**
     * As with prepare, a join response may carry no result.
     */
    @POST("broadcast/room/fun/pk/join")
    suspend fun joinPk(
        @Body request: BaseRequest<RoomPkJoinReq>
    ): BaseResponse<RoomPkJoinResult?>

    @POST("broadcast/room/fun/pk/settings")
    suspend fun getPkSettings(
        @Body request: BaseRequest<RoomPkSettingReq>
    ): BaseResponse<RoomPkSettingResult>

    @POST("broadcast/room/fun/pk/get")
    suspend fun getPk(
        @Body request: BaseRequest<RoomPkGetReq>
    ): BaseResponse<RoomPkGetResult>
}
