/*
 * Declares a Retrofit endpoint that posts a wrapped trace request and gets back a nullable boolean
 * result.
 */
package com.telvilia.appbase.repository.trace

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.trace.proto.TraceBehaviorRequest
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface TraceService {

    /**
     * It is a suspending call, so it must run in a coroutine, and both the response and its
     * payload may be null.
     */
    @POST("user/common/ping")
    suspend fun traceBehavior(@Body request: BaseRequest<TraceBehaviorRequest>): BaseResponse<BooleanResult?>?
}
