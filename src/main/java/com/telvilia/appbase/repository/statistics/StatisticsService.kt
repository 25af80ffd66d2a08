package com.telvilia.appbase.repository.statistics

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.statistics.proto.GeneralClientEventReportReq
import com.telvilia.appbase.repository.statistics.proto.ReportEventReq
import com.telvilia.appbase.repository.statistics.proto.SearchHotWordResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Statistic api service
 */
interface StatisticsService {

    /**
     * Report event
     */
    @POST("statistics/report/event/reportEvent")
    suspend fun reportEvent(@Body request: BaseRequest<ReportEventReq>): BaseResponse<BooleanResult>

    /**
     * Report general client event
     */
    @POST("statistics/report/event/generalClientEventReport")
    suspend fun generalClientEventReport(@Body request: BaseRequest<GeneralClientEventReportReq>):
            BaseResponse<BooleanResult>

    /**
     * Hot Search word list
     */
    @POST("statistics/hotWord/list")
    suspend fun hotWordList(@Body request: BaseRequestEmpty): BaseResponse<SearchHotWordResult>

}
