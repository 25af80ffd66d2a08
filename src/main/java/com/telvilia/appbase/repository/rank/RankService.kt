/*
 * Declares nine suspend Retrofit POST calls for rank data. Each call wraps its payload in
 * BaseRequest, or sends BaseRequestEmpty, and decodes a nullable BaseResponse. Most paths share
 * the statistics/rank/ prefix, while getList sits under user/. The interface holds no state, so
 * the calls do not depend on one another.
 */
package com.telvilia.appbase.repository.rank

import com.telvilia.appbase.repository.rank.proto.GetLorneNoListReq
import com.telvilia.appbase.repository.rank.proto.GetLorneNoListResponse
import com.telvilia.appbase.repository.rank.proto.GetPrinoLiaDataReq
import com.telvilia.appbase.repository.rank.proto.GetPrinoLiaDataResponse
import com.telvilia.appbase.repository.rank.proto.GetWeldaNexCarouselReq
import com.telvilia.appbase.repository.rank.proto.GetWeldaNexCarouselResult
import com.telvilia.appbase.repository.rank.proto.GetMyPrinoLiaRankResponse
import com.telvilia.appbase.repository.rank.proto.GetUserWallReq
import com.telvilia.appbase.repository.rank.proto.GetUserWallResult
import com.telvilia.appbase.repository.rank.proto.GiftRankReq
import com.telvilia.appbase.repository.rank.proto.GiftRankResult
import com.telvilia.appbase.repository.rank.proto.MedalRankReq
import com.telvilia.appbase.repository.rank.proto.MedalRankResult
import com.telvilia.appbase.repository.rank.proto.RoomGiftRankReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * get and getRoomRank both decode GiftRankResult, and getMedalRank and getRoomMedalRank share both
 * MedalRankReq and MedalRankResult, so editing those classes changes several endpoints at once;
 * getMyPrinoLiaRank sends an empty request and takes no parameters.
 */
interface RankService {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the base URL's path. Because
     * the return type is nullable, an empty body gives null, while a non-success HTTP status
     * throws HttpException.
     */
    @POST("statistics/rank/get")
    suspend fun get(@Body request: BaseRequest<GiftRankReq>): BaseResponse<GiftRankResult>?

    @POST("statistics/rank/getPrinoLia")
    suspend fun getPrinoLia(@Body request: BaseRequest<GetPrinoLiaDataReq>): BaseResponse<GetPrinoLiaDataResponse>?

    @POST("statistics/rank/getWeldaNexCarousel")
    suspend fun getWeldaNexCarousel(@Body request: BaseRequest<GetWeldaNexCarouselReq>): BaseResponse<GetWeldaNexCarouselResult>?

    @POST("user/gameWinnerRank/getList")
    suspend fun getList(@Body request: BaseRequest<GetLorneNoListReq>): BaseResponse<GetLorneNoListResponse>?

    @POST("statistics/rank/getMyPrinoLiaRank")
    suspend fun getMyPrinoLiaRank(@Body request: BaseRequestEmpty): BaseResponse<GetMyPrinoLiaRankResponse>?

    @POST("statistics/rank/getRoomRank")
    suspend fun getRoomRank(@Body request: BaseRequest<RoomGiftRankReq>): BaseResponse<GiftRankResult>?

    @POST("statistics/rank/getUserWall")
    suspend fun getUserWall(@Body request: BaseRequest<GetUserWallReq>): BaseResponse<GetUserWallResult>?

    @POST("statistics/rank/getMedalRank")
    suspend fun getMedalRank(@Body request: BaseRequest<MedalRankReq>): BaseResponse<MedalRankResult>?

    @POST("statistics/rank/getRoomMedalRank")
    suspend fun getRoomMedalRank(@Body request: BaseRequest<MedalRankReq>): BaseResponse<MedalRankResult>?
}
