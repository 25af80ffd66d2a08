/*
 * Declares Retrofit endpoints as suspend functions, so they must be called from a coroutine; each
 * one posts a BaseRequest body and returns a BaseResponse wrapper.
 */
package com.telvilia.appbase.repository.banner

import com.telvilia.appbase.repository.banner.proto.BannerReq
import com.telvilia.appbase.repository.banner.proto.BannerResult
import com.telvilia.appbase.repository.banner.proto.RankTopResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BannerService {

    @POST("user/banner/index")
    suspend fun getBannerList(@Body req: BaseRequest<BannerReq>): BaseResponse<BannerResult>

    @POST("user/banner/launch")
    suspend fun launch(@Body req: BaseRequest<BannerReq>): BaseResponse<BannerResult>

    /**
     * The rank call sends no payload, only BaseRequestEmpty, and returns RankTopResult instead of
     * banner data.
     */
    @POST("statistics/rank/getRankTop")
    suspend fun getRankTop(@Body req: BaseRequestEmpty): BaseResponse<RankTopResult>
}
