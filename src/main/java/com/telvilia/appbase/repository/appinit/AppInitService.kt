/*
 * Declares the Retrofit call that posts an empty request body and returns the app's startup
 * configuration, wrapped in BaseResponse and possibly null.
 */
package com.telvilia.appbase.repository.appinit

import com.telvilia.appbase.repository.appinit.proto.GetAppInitConfigResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface AppInitService {
    /**
     * 获取APP初始化信息
     */
    @POST("payment/appInit/getConfig")
    suspend fun getConfig(
        @Body request: BaseRequestEmpty
    ): BaseResponse<GetAppInitConfigResult>?

}
