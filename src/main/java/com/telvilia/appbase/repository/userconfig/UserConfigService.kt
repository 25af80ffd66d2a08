/*
 * Declares a Retrofit endpoint that fetches the user's configuration by posting an empty request
 * body and receiving a wrapped result. The method suspends, so it must be called from a coroutine.
 */
package com.telvilia.appbase.repository.userconfig

import com.telvilia.appbase.repository.userconfig.ptoto.GetUserConfigInfoResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface UserConfigService {

    /**
     * 获取用户配置信息
     */
    @POST("user/userinfo/getUserConfigInfo")
    suspend fun getUserConfigInfo(@Body request: BaseRequestEmpty): BaseResponse<GetUserConfigInfoResult>
}
