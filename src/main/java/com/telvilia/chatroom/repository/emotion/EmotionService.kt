/*
 * Retrofit endpoint that loads the emotion list by posting an empty body from a coroutine.
 */
package com.telvilia.chatroom.repository.emotion

import com.telvilia.chatroom.repository.emotion.proto.GetEmotionListResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface EmotionService {

    /**
     * Callers must null-check the result.
     */
    @POST("payment/emotion/list")
    suspend fun getEmotionList(@Body request: BaseRequestEmpty): BaseResponse<GetEmotionListResult>?

}
