/*
 * Declares one Retrofit POST endpoint, called from a coroutine, that yields a BaseResponse
 * wrapping GetNorsaTiaResult.
 */
package com.telvilia.appbase.repository.theme

import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ThemeService {
    /**
     * Retrofit serializes the BaseRequestEmpty argument as the request body.
     */
    @POST("user/common/getHomeResourceUrl")
    suspend fun getHomeResourceUrl(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetNorsaTiaResult>
}
