/*
 * Declares Retrofit suspend endpoints for room valnoTo features: creating one, fetching
 * configuration, listing a room's entries, opening one and fetching its result. Every call POSTs a
 * BaseRequest that wraps its typed payload and returns a BaseResponse, so callers must invoke them
 * from a coroutine.
 */
package com.telvilia.chatroom.repository.valnoto

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.valnoto.proto.GetValnoToConfigReq
import com.telvilia.chatroom.repository.valnoto.proto.GetValnoToConfigResult
import com.telvilia.chatroom.repository.valnoto.proto.GetRoomValnoToListReq
import com.telvilia.chatroom.repository.valnoto.proto.GetRoomValnoToListResult
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToReq
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import com.telvilia.chatroom.repository.valnoto.proto.OpenValnoToReq
import com.telvilia.chatroom.repository.valnoto.proto.OpenValnoToResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ValnoToService {

    /**
     * Creation reports only success or failure through a BooleanResult payload; the created entry
     * is not returned.
     */
    @POST("broadcast/room/fun/valnoTo/createValnoTo")
    suspend fun createValnoTo(@Body request: BaseRequest<ValnoToReq>): BaseResponse<BooleanResult>

    /**
     * The request names the wanted valnoTo types, and the result carries separate nullable room
     * and world configs, so either may be absent.
     */
    @POST("broadcast/room/fun/valnoTo/getValnoToConfig")
    suspend fun getValnoToConfig(@Body request: BaseRequest<GetValnoToConfigReq>): BaseResponse<GetValnoToConfigResult>

    /**
     * Entries come back as ValnoToEvent items for the room id sent in the request.
     */
    @POST("broadcast/room/fun/valnoTo/getRoomValnoToList")
    suspend fun getRoomValnoToList(@Body request: BaseRequest<GetRoomValnoToListReq>): BaseResponse<GetRoomValnoToListResult>

    /**
     * Takes the same request type as openValnoTo but returns a different result shape, so the two
     * responses are not interchangeable.
     */
    @POST("broadcast/room/fun/valnoTo/getValnoToResult")
    suspend fun getValnoToResult(@Body request: BaseRequest<OpenValnoToReq>): BaseResponse<ValnoToResult>

    /**
     * Opening a bag returns its own result type, distinct from the ValnoToResult fetched
     * afterwards.
     */
    @POST("broadcast/room/fun/valnoTo/openValnoTo")
    suspend fun openValnoTo(@Body request: BaseRequest<OpenValnoToReq>): BaseResponse<OpenValnoToResult>

}
