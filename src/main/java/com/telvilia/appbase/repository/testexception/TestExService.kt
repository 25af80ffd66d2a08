/*
 * Declares two Retrofit GET endpoints as suspend functions, so callers need a coroutine; each
 * payload is typed only as INetEntity.
 */
package com.telvilia.appbase.repository.testexception

import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.net.request.entity.INetEntity
import retrofit2.http.GET

interface TestExService {
    @GET("broadcast/testEx/authentication")
    suspend fun authentication(): BaseResponse<INetEntity>

    @GET("broadcast/testEx/system")
    suspend fun system(): BaseResponse<INetEntity>
}
