/*
 * Declares Retrofit endpoints that fetch upload credentials: one by GET, and a guest variant by
 * POST.
 */
package com.telvilia.appbase.repository.upload

import com.telvilia.appbase.repository.upload.proto.UploadTokenResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface UploadService {

    @GET("user/upload/token")
    suspend fun token(): BaseResponse<UploadTokenResult>

    /**
     * Unlike token, this uses POST and must be sent with an empty request body.
     */
    @POST("user/upload/guestToken")
    suspend fun guestToken(@Body body: BaseRequestEmpty): BaseResponse<UploadTokenResult>
}
