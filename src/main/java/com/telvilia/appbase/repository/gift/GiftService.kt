/*
 * Declares the gift endpoints as Retrofit suspend functions; Retrofit builds the implementation
 * from the annotations, so each method issues one POST to its relative path under payment/ against
 * the configured base URL. Calls that need no parameters send a BaseRequestEmpty body, the rest
 * wrap a request entity in BaseRequest, and every reply is decoded into BaseResponse around a
 * result type. There is no shared state or required call order between methods; callers must
 * invoke them from a coroutine.
 */
package com.telvilia.appbase.repository.gift

import com.telvilia.appbase.repository.gift.proto.CreateGiftOrderReq
import com.telvilia.appbase.repository.gift.proto.GetCustomizedPeriodCountResult
import com.telvilia.appbase.repository.gift.proto.GetGiftListResult
import com.telvilia.appbase.repository.gift.proto.GetMyNamingGiftCountByGiftCodeReq
import com.telvilia.appbase.repository.gift.proto.GetMyNamingGiftCountByGiftCodeResult
import com.telvilia.appbase.repository.gift.proto.GetNamingGiftSummaryListReq
import com.telvilia.appbase.repository.gift.proto.GetNamingGiftSummaryListResult
import com.telvilia.appbase.repository.gift.proto.GetNamingGiftUserRankReq
import com.telvilia.appbase.repository.gift.proto.GetQuickGiftsResult
import com.telvilia.appbase.repository.gift.proto.GetReceivedGiftSummaryListReq
import com.telvilia.appbase.repository.gift.proto.GetReceivedGiftSummaryListResult
import com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaReq
import com.telvilia.appbase.repository.gift.proto.GetUserPrinoLiaResult
import com.telvilia.appbase.repository.gift.proto.SendGiftResult
import com.telvilia.appbase.repository.rank.proto.GetNamingGiftUserRankResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface GiftService {

    /**
     * As with the other suspend methods here, a non-2xx HTTP status surfaces as a thrown exception
     * rather than as a BaseResponse value.
     */
    @POST("payment/gift/getQuickGifts")
    suspend fun getQuickGifts(
        @Body baseRequestEmpty: BaseRequestEmpty
    ): BaseResponse<GetQuickGiftsResult>

    @POST("payment/gift/list")
    suspend fun listGift(
        @Body baseRequestEmpty: BaseRequestEmpty
    ): BaseResponse<GetGiftListResult>

    @POST("payment/gift/getCustomizedPeriodCount")
    suspend fun getCustomizedPeriodCount(
        @Body baseRequestEmpty: BaseRequestEmpty
    ): BaseResponse<GetCustomizedPeriodCountResult>

    /**
     * Only this call lives under payment/giftOrder rather than payment/gift; the request's
     * sendType and reduceType use the constants in CreateGiftOrderReq.
     */
    @POST("payment/giftOrder/sendGift")
    suspend fun sendGift(
        @Body baseRequest: BaseRequest<CreateGiftOrderReq>
    ): BaseResponse<SendGiftResult>

    @POST("payment/gift/getNamingGiftSummaryList")
    suspend fun getNamingGiftSummaryList(
        @Body baseRequest: BaseRequest<GetNamingGiftSummaryListReq>
    ): BaseResponse<GetNamingGiftSummaryListResult>

    @POST("payment/gift/getMyNamingGiftCountByGiftCode")
    suspend fun getMyNamingGiftCountByGiftCode(
        @Body baseRequest: BaseRequest<GetMyNamingGiftCountByGiftCodeReq>
    ): BaseResponse<GetMyNamingGiftCountByGiftCodeResult>

    /** 获取用户收礼墙 */
    @POST("payment/gift/getReceivedGiftSummaryList")
    suspend fun getReceivedGiftSummaryList(
        @Body req: BaseRequest<GetReceivedGiftSummaryListReq>
    ): BaseResponse<GetReceivedGiftSummaryListResult>

    /**
     * Its result type comes from the rank proto package, not the gift one, so changes to that
     * entity also affect this endpoint.
     */
    @POST("payment/gift/getNamingGiftUserRank")
    suspend fun getNamingGiftUserRank(
        @Body req: BaseRequest<GetNamingGiftUserRankReq>
    ): BaseResponse<GetNamingGiftUserRankResult>

    /**
     * Returns the user's gift wall as GetUserPrinoLiaResult, built from the GetUserPrinoLiaReq
     * parameters.
     */
    @POST("payment/gift/getUserPrinoLia")
    suspend fun getUserPrinoLia(
        @Body req: BaseRequest<GetUserPrinoLiaReq>
    ): BaseResponse<GetUserPrinoLiaResult>
}
