package com.telvilia.appbase.repository.sydatro

import com.telvilia.appbase.repository.sydatro.proto.SydatroListReq
import com.telvilia.appbase.repository.sydatro.proto.SydatroListResponse
import com.telvilia.appbase.repository.sydatro.proto.BuySydatroReq
import com.telvilia.appbase.repository.sydatro.proto.BuySydatroResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoints for sydatro listing and purchase; both are suspend calls and wrap their
 * payload in BaseRequest and BaseResponse.
 */
interface SydatroService {
    @POST("payment/sydatro/getSystemSydatroList")
    suspend fun getSystemSydatroList(@Body body: BaseRequest<SydatroListReq>): BaseResponse<SydatroListResponse>

    /**
     * A purchase request, so a retry may repeat the buy if the first call reached the server.
     */
    @POST("payment/sydatro/buySydatro")
    suspend fun buySydatro(@Body body: BaseRequest<BuySydatroReq>): BaseResponse<BuySydatroResult>
}
