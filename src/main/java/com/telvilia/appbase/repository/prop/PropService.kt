/*
 * Declares the Retrofit calls for props and store unique ids. Each suspend method POSTs a request
 * wrapped in BaseRequest, or a BaseRequestEmpty when the call sends no parameters, and then waits
 * for the decoded BaseResponse. Methods whose path contains sec also take a header map that
 * Retrofit adds to that one call only, so the caller builds those headers for each purchase, send
 * or renewal. The background region repeats the prop listing, lookup and purchase calls against
 * background paths and reuses the same request and result types. The interface itself does not
 * require the calls to run in any order.
 */
package com.telvilia.appbase.repository.prop

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.prop.proto.BuyCustomPropReq
import com.telvilia.appbase.repository.prop.proto.BuyCustomPropResult
import com.telvilia.appbase.repository.prop.proto.BuyStoreUniqueIdReq
import com.telvilia.appbase.repository.prop.proto.BuySysPropReq
import com.telvilia.appbase.repository.prop.proto.BuySysPropResult
import com.telvilia.appbase.repository.prop.proto.BuySysPropToSendReq
import com.telvilia.appbase.repository.prop.proto.CheckStoreUniqueIdStatus
import com.telvilia.appbase.repository.prop.proto.GetCustomPropSettingResult
import com.telvilia.appbase.repository.prop.proto.GetLatestPropResult
import com.telvilia.appbase.repository.prop.proto.GetRelationPropBuyRecordReq
import com.telvilia.appbase.repository.prop.proto.GetRelationPropBuyRecordResult
import com.telvilia.appbase.repository.prop.proto.GetStoreUniqueIdListResult
import com.telvilia.appbase.repository.prop.proto.GetStoreUniqueIdRecordResult
import com.telvilia.appbase.repository.prop.proto.GetSysPropListReq
import com.telvilia.appbase.repository.prop.proto.GetSysPropListResult
import com.telvilia.appbase.repository.prop.proto.GetUserInUsePropExpireInResult
import com.telvilia.appbase.repository.prop.proto.GetUserPropReq
import com.telvilia.appbase.repository.prop.proto.GetUserPropResult
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListReq
import com.telvilia.appbase.repository.prop.proto.GetUserSystemPropListResult
import com.telvilia.appbase.repository.prop.proto.RemoveUserPropReq
import com.telvilia.appbase.repository.prop.proto.RemoveUserPropResult
import com.telvilia.appbase.repository.prop.proto.RenewalCustomPropReq
import com.telvilia.appbase.repository.prop.proto.RenewalCustomPropResult
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import com.telvilia.appbase.repository.prop.proto.TakeOffPropReq
import com.telvilia.appbase.repository.prop.proto.TakeOffPropResult
import com.telvilia.appbase.repository.prop.proto.TakeOnPropReq
import com.telvilia.appbase.repository.prop.proto.TakeOnPropResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Retrofit.create builds the implementation from these annotations. The paths have no leading
 * slash, so each one is added to the path of the base URL instead of replacing it. Every return
 * type is nullable, so callers have to handle a null response object. With Retrofit's suspend
 * support, a status outside 2xx throws HttpException instead of returning, and a network failure
 * throws IOException. Calls should therefore run inside a coroutine that catches both. Result
 * types are shared across endpoints: for example, GetUserSystemPropListResult is returned by four
 * different list paths, so its type alone does not show which endpoint produced it.
 */
interface PropService {

    /**
     * Sends only the empty BaseRequestEmpty envelope, so no body field shapes the reply. It is the
     * only call here that returns GetLatestPropResult; the prop listing calls return
     * GetSysPropListResult or GetUserSystemPropListResult instead. It takes no header map, unlike
     * buyProp, sendProp and the background purchase and renewal calls, so Retrofit adds no
     * per-call headers to this request.
     */
    @POST("payment/prop/getLatestSysPropId")
    suspend fun getLatestSysPropId(
        @Body request: BaseRequestEmpty
    ): BaseResponse<GetLatestPropResult>?

    @POST("payment/prop/takeOn")
    suspend fun takeOnProp(
        @Body request: BaseRequest<TakeOnPropReq>
    ): BaseResponse<TakeOnPropResult>?

    @POST("payment/prop/takeOff")
    suspend fun takeOffProp(
        @Body request: BaseRequest<TakeOffPropReq>
    ): BaseResponse<TakeOffPropResult>?

    @POST("payment/prop/list")
    suspend fun getSystemPropList(
        @Body request: BaseRequest<GetSysPropListReq>
    ): BaseResponse<GetSysPropListResult>?

    @POST("payment/prop/user/list")
    suspend fun getUserSystemPropList(
        @Body request: BaseRequest<GetUserSystemPropListReq>
    ): BaseResponse<GetUserSystemPropListResult>?

    @POST("payment/prop/user/get")
    suspend fun getUserProp(
        @Body request: BaseRequest<GetUserPropReq>
    ): BaseResponse<GetUserPropResult>?

    @POST("payment/prop/removeUserProp")
    suspend fun removeUserProp(
        @Body request: BaseRequest<RemoveUserPropReq>
    ): BaseResponse<RemoveUserPropResult>?

    @POST("payment/prop/getRelationPropBuyRecord")
    suspend fun getRelationPropBuyRecord(
        @Body request: BaseRequest<GetRelationPropBuyRecordReq>
    ): BaseResponse<GetRelationPropBuyRecordResult>?

    @POST("payment/uniqueId/buyStoreUniqueId")
    suspend fun buyStoreUniqueId(
        @Body request: BaseRequest<BuyStoreUniqueIdReq>
    ): BaseResponse<BooleanResult>?

    @POST("payment/uniqueId/getStoreUniqueIdList")
    suspend fun getStoreUniqueIdList(
        @Body request: BaseRequestEmpty
    ): BaseResponse<GetStoreUniqueIdListResult>?

    @POST("payment/uniqueId/getStoreUniqueIdRecord")
    suspend fun getStoreUniqueIdRecord(
        @Body request: BaseRequestEmpty
    ): BaseResponse<GetStoreUniqueIdRecordResult>?

    @POST("user/userinfo/checkStoreUniqueIdStatus")
    suspend fun checkStoreUniqueIdStatus(
        @Body request: BaseRequest<CheckStoreUniqueIdStatus>
    ): BaseResponse<StoreUniqueIdItem>?

    @POST("payment/prop/sec/buy")
    suspend fun buyProp(
        @HeaderMap headers: Map<String, String>,
        @Body request: BaseRequest<BuySysPropReq>
    ): BaseResponse<BuySysPropResult>?

    @POST("payment/prop/sec/send")
    suspend fun sendProp(
        @HeaderMap headers: Map<String, String>,
        @Body request: BaseRequest<BuySysPropToSendReq>
    ): BaseResponse<BooleanResult>?

    // region background
    @POST("payment/prop/background/list")
    suspend fun getSystemBackgroundList(
        @Body request: BaseRequest<GetSysPropListReq>
    ): BaseResponse<GetSysPropListResult>?

    @POST("payment/prop/background/user/list")
    suspend fun getUserSystemBackgroundList(
        @Body request: BaseRequestEmpty
    ): BaseResponse<GetUserSystemPropListResult>?

    @POST("payment/prop/background/user/get")
    suspend fun getUserPropBackground(
        @Body request: BaseRequest<GetUserPropReq>
    ): BaseResponse<GetUserPropResult>?

    @POST("payment/prop/background/system/list")
    suspend fun getUserSystemBackgroundPropList(
        @Body request: BaseRequest<GetUserSystemPropListReq>
    ): BaseResponse<GetUserSystemPropListResult>?

    @POST("payment/prop/background/custom/list")
    suspend fun getUserCustomBackgroundList(
        @Body request: BaseRequestEmpty
    ): BaseResponse<GetUserSystemPropListResult>?

    @POST("payment/prop/sec/background/buyAndTakeOn")
    suspend fun buyAndTakeOnBackground(
        @HeaderMap headers: Map<String, String>,
        @Body request: BaseRequest<BuySysPropReq>
    ): BaseResponse<BuySysPropResult>?

    @POST("payment/prop/sec/background/custom/buy")
    suspend fun buyCustomBackground(
        @HeaderMap headers: Map<String, String>,
        @Body request: BaseRequest<BuyCustomPropReq>
    ): BaseResponse<BuyCustomPropResult>?

    @POST("payment/prop/sec/background/custom/renew")
    suspend fun renewCustomBackground(
        @HeaderMap headers: Map<String, String>,
        @Body request: BaseRequest<RenewalCustomPropReq>
    ): BaseResponse<RenewalCustomPropResult>?

    @POST("payment/prop/background/inUseExpireIn")
    suspend fun getUserInUseBackgroundExpireIn(
        @Body request: BaseRequestEmpty
    ): BaseResponse<GetUserInUsePropExpireInResult>?

    @POST("payment/prop/background/custom/setting")
    suspend fun getCustomBackgroundSetting(
        @Body request: BaseRequestEmpty
    ): BaseResponse<GetCustomPropSettingResult>?
    // endregion

}
