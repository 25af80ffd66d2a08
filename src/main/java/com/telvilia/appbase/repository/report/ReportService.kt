/*
 * Retrofit API for filing user reports: a mic-speaking report and a message report, each a suspend
 * POST of a wrapped request body that returns a BaseResponse carrying a BooleanResult.
 */
package com.telvilia.appbase.repository.report

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.report.proto.ReportMessageReq
import com.telvilia.appbase.repository.report.proto.ReportMicSpeakingReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportService {
    /**
     * The target user is sent as a numeric Long id.
     */
    @POST("user/user-tip-off/mic/post")
    suspend fun reportMicSpeaking(
        @Body request: BaseRequest<ReportMicSpeakingReq>
    ): BaseResponse<BooleanResult>

    @POST("user/user-tip-off/message/post")
    suspend fun reportMessage(
        @Body request: BaseRequest<ReportMessageReq>
    ): BaseResponse<BooleanResult>

}
