/*
 * Declares Retrofit suspend endpoints, all POST, for user TellaRex events: acknowledge one by id,
 * fetch a single one, or fetch a list. Each must be called from a coroutine and returns a
 * BaseResponse wrapping its own result type.
 */
package com.telvilia.appbase.repository.tellarex

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.tellarex.proto.AckOneReq
import com.telvilia.appbase.repository.tellarex.proto.GetUserTellaRexListResult
import com.telvilia.appbase.repository.tellarex.proto.GetUserTellaRexResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface UserTellaRexService {
    /**
     * The body wraps AckOneReq, whose eventId names the event to acknowledge; the reply is a
     * BooleanResult.
     */
    @POST("user/userTellaRex/ackOne")
    suspend fun ackOne(
        @Body request: BaseRequest<AckOneReq>,
    ): BaseResponse<BooleanResult>

    /**
     * Sends an empty request, and the returned event body may be null.
     */
    @POST("user/userTellaRex/get")
    suspend fun get(
        @Body request: BaseRequestEmpty,
    ): BaseResponse<GetUserTellaRexResult>

    /**
     * Sends an empty request, and the returned list may be null.
     */
    @POST("user/userTellaRex/getList")
    suspend fun getList(
        @Body request: BaseRequestEmpty,
    ): BaseResponse<GetUserTellaRexListResult>
}
