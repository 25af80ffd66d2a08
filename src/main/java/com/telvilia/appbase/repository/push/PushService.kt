/*
 * Retrofit calls that read the push notification switches and change one of them; each returns a
 * nullable BaseResponse.
 */
package com.telvilia.appbase.repository.push

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.push.proto.GetPushSwitchResult
import com.telvilia.appbase.repository.push.proto.PushSwitchReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each switch call carries one PushSwitchReq, so changing several kinds takes several calls.
 */
interface PushService {
    @POST("broadcast/push/getPushSwitch")
    suspend fun getPushSwitch(@Body request: BaseRequestEmpty): BaseResponse<GetPushSwitchResult>?

    @POST("broadcast/push/switch")
    suspend fun switch(@Body request: BaseRequest<PushSwitchReq>): BaseResponse<BooleanResult>?
}
