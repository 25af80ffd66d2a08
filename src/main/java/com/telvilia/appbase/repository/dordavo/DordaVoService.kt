/*
 * Retrofit interface for switching a user's stealth state; Retrofit generates the implementation
 * at runtime, so callers only supply the wrapped request.
 */
package com.telvilia.appbase.repository.dordavo

import com.telvilia.appbase.repository.dordavo.proto.UserStealthSetSwitchResult
import com.telvilia.appbase.repository.dordavo.proto.UserStealthStateSwitchReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface DordaVoService {
    /**
     * The path is relative and resolved against the Retrofit base URL; being suspend, the call
     * must run inside a coroutine.
     */
    @POST("user/userinfo/userStealthSetSwitch")
    suspend fun userStealthSetSwitch(@Body request: BaseRequest<UserStealthStateSwitchReq>): BaseResponse<UserStealthSetSwitchResult>
}
