/*
 * Declares the wallet's HTTP API as a Retrofit interface. Each method is a suspend POST to a path
 * under payment/wallet, sends its body wrapped in BaseRequest or BaseRequestEmpty, and resumes
 * with the decoded BaseResponse. Callers get an implementation from a Retrofit instance and invoke
 * it from a coroutine. The interface keeps no state between calls. The three paths under
 * payment/wallet/sec also take a header map, which is sent as extra request headers for that
 * single call. Methods with no input still send a BaseRequestEmpty body instead of an empty
 * request.
 */
package com.telvilia.appbase.repository.wallet

import com.telvilia.appbase.repository.wallet.proto.CheckHasCheckedInResult
import com.telvilia.appbase.repository.wallet.proto.CheckInResult
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillReq
import com.telvilia.appbase.repository.wallet.proto.CoinWaterBillResult
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderReq
import com.telvilia.appbase.repository.wallet.proto.CreateChargeOrderResult
import com.telvilia.appbase.repository.wallet.proto.DiamondToCoinReq
import com.telvilia.appbase.repository.wallet.proto.DiamondToCoinResult
import com.telvilia.appbase.repository.wallet.proto.DoChargeReq
import com.telvilia.appbase.repository.wallet.proto.DoChargeResult
import com.telvilia.appbase.repository.wallet.proto.ExchangeCoinToDiamondPercentageResult
import com.telvilia.appbase.repository.wallet.proto.GetBillListMaxMonthResult
import com.telvilia.appbase.repository.wallet.proto.GetBillTotalByMonthKeyReq
import com.telvilia.appbase.repository.wallet.proto.GetBillTotalByMonthKeyResult
import com.telvilia.appbase.repository.wallet.proto.GetChargeOrderReq
import com.telvilia.appbase.repository.wallet.proto.GetChargeOrderResult
import com.telvilia.appbase.repository.wallet.proto.GetChargeProductListRequest
import com.telvilia.appbase.repository.wallet.proto.GetChargeProductListResult
import com.telvilia.appbase.repository.wallet.proto.GetCrystalLuckyWheelAccountDataResult
import com.telvilia.appbase.repository.wallet.proto.GetDailyCrystalResult
import com.telvilia.appbase.repository.wallet.proto.GetExchangeDiamondEnableResult
import com.telvilia.appbase.repository.wallet.proto.GetRechargeRewardResult
import com.telvilia.appbase.repository.wallet.proto.GetUnreportedChargeOrderReq
import com.telvilia.appbase.repository.wallet.proto.GetUnreportedChargeOrderResult
import com.telvilia.appbase.repository.wallet.proto.GetUserAccountInfoResult
import com.telvilia.appbase.repository.wallet.proto.HasCheckedInReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * Each call suspends until the response arrives. Because the return type is the body itself rather
 * than a Retrofit Response, a non-2xx status is thrown as an HttpException and a transport failure
 * as an IOException. A BaseResponse therefore reaches the caller only after a successful HTTP
 * status, and any server-side result code inside it is left for the caller to check.
 */
interface WalletService {

    /**
     * Posts an empty body, while hasCheckedIn below sends a HasCheckedInReq payload, so the two
     * calls cannot share a request object.
     */
    @POST("payment/wallet/checkIn")
    suspend fun checkIn(
        @Body getUserAccountInfoReq: BaseRequestEmpty
    ): BaseResponse<CheckInResult>

    @POST("payment/wallet/hasCheckedIn")
    suspend fun hasCheckedIn(
        @Body hasCheckedInReq: BaseRequest<HasCheckedInReq>
    ): BaseResponse<CheckHasCheckedInResult>

    /**
     * The first sec/ endpoint. Each map entry becomes one request header, an empty map adds none,
     * and Retrofit rejects a null key or value when it builds the call.
     */
    @POST("payment/wallet/sec/createChargeOrder")
    suspend fun createChargeOrder(
        @HeaderMap header: Map<String, String>,
        @Body createChargeOrderReq: BaseRequest<CreateChargeOrderReq>
    ): BaseResponse<CreateChargeOrderResult>

    @POST("payment/wallet/getUserAccountInfo")
    suspend fun getUserAccountInfo(
        @Body getUserAccountInfoReq: BaseRequestEmpty
    ): BaseResponse<GetUserAccountInfoResult>

    /**
     * Like createChargeOrder, the headers come from the caller on every call, because the
     * interface stores none of its own.
     */
    @POST("payment/wallet/sec/doCharge")
    suspend fun doCharge(
        @HeaderMap header: Map<String, String>,
        @Body doChargeReq: BaseRequest<DoChargeReq>,
    ): BaseResponse<DoChargeResult>

    @POST("payment/wallet/getChargeProductList")
    suspend fun getChargeProductList(
        @Body getChargeProductListRequest: BaseRequest<GetChargeProductListRequest>
    ): BaseResponse<GetChargeProductListResult>

    /**
     * Outside sec/, so no extra headers are sent, and only the wrapped GetChargeOrderReq goes out.
     */
    @POST("payment/wallet/getChargeOrder")
    suspend fun getChargeOrder(
        @Body getChargeOrderRequest: BaseRequest<GetChargeOrderReq>
    ): BaseResponse<GetChargeOrderResult>

    /**
     * Uses its own request and result types, separate from getChargeOrder's, so changing one
     * payload does not touch the other call.
     */
    @POST("payment/wallet/getUnreportedChargeOrder")
    suspend fun getUnreportedChargeOrder(
        @Body getUnreportedChargeOrderReq: BaseRequest<GetUnreportedChargeOrderReq>
    ): BaseResponse<GetUnreportedChargeOrderResult>

    /**
     * The six bill endpoints from here on share the CoinWaterBillReq and CoinWaterBillResult
     * types. Changing either type affects all six calls.
     */
    @POST("payment/wallet/getCoinWaterBill")
    suspend fun getCoinWaterBill(
        @Body getCoinWaterBillReq: BaseRequest<CoinWaterBillReq>
    ): BaseResponse<CoinWaterBillResult>

    @POST("payment/wallet/getCrystalWaterBill")
    suspend fun getCrystalWaterBill(
        @Body getCrystalWaterBillReq: BaseRequest<CoinWaterBillReq>
    ): BaseResponse<CoinWaterBillResult>

    @POST("payment/wallet/getSendGiftBill")
    suspend fun getSendGiftBill(
        @Body getSendGiftBillReq: BaseRequest<CoinWaterBillReq>
    ): BaseResponse<CoinWaterBillResult>

    @POST("payment/wallet/getReceiveGiftBill")
    suspend fun getReceiveGiftBill(
        @Body getReceiveGiftBillReq: BaseRequest<CoinWaterBillReq>
    ): BaseResponse<CoinWaterBillResult>

    @POST("payment/wallet/getChargeCoinWaterBill")
    suspend fun getChargeCoinWaterBill(
        @Body getChargeCoinWaterBillReq: BaseRequest<CoinWaterBillReq>
    ): BaseResponse<CoinWaterBillResult>

    @POST("payment/wallet/getDiamondWaterBill")
    suspend fun getDiamondWaterBill(
        @Body getDiamondWaterBillReq: BaseRequest<CoinWaterBillReq>
    ): BaseResponse<CoinWaterBillResult>

    /**
     * Takes an empty body like the other no-input reads, and the percentage comes back inside
     * ExchangeCoinToDiamondPercentageResult.
     */
    @POST("payment/wallet/getDiamondToCoinExchangePercentage")
    suspend fun getDiamondToCoinExchangePercentage(
        @Body getExchangeCoinToDiamondPercentageRequest: BaseRequestEmpty
    ): BaseResponse<ExchangeCoinToDiamondPercentageResult>

    /**
     * The third sec/ endpoint. The interface enforces no order between it, the switch call and the
     * percentage call, so any sequencing has to be done by the caller.
     */
    @POST("payment/wallet/sec/exchangeDiamondToCoin")
    suspend fun exchangeDiamondToCoin(
        @HeaderMap header: Map<String, String>,
        @Body diamondToCoinReq: BaseRequest<DiamondToCoinReq>
    ): BaseResponse<DiamondToCoinResult>

    @POST("payment/wallet/gainDailyCrystal")
    suspend fun gainDailyCrystal(
        @Body gainDailyCrystalRequest: BaseRequestEmpty
    ): BaseResponse<GetDailyCrystalResult>

    @POST("payment/wallet/getRechargeReward")
    suspend fun getRechargeReward(
        @Body getRechargeRewardRequest: BaseRequestEmpty
    ): BaseResponse<GetRechargeRewardResult>

    /**
     * Sends an empty body, while getBillTotalByMonthKey below needs a GetBillTotalByMonthKeyReq
     * payload.
     */
    @POST("payment/wallet/getBillListMaxMonth")
    suspend fun getBillListMaxMonth(
        @Body getBillListMaxMonthRequest: BaseRequestEmpty
    ): BaseResponse<GetBillListMaxMonthResult>

    @POST("payment/wallet/getBillTotalByMonthKey")
    suspend fun getBillTotalByMonthKey(
        @Body getBillTotalByMonthKeyReq: BaseRequest<GetBillTotalByMonthKeyReq>
    ): BaseResponse<GetBillTotalByMonthKeyResult>

    @POST("payment/wallet/getExchangeDiamondToCoinSwitch")
    suspend fun getExchangeDiamondToCoinSwitch(
        @Body req: BaseRequestEmpty
    ): BaseResponse<GetExchangeDiamondEnableResult>

    /**
     * The trailing comma after the body parameter is plain Kotlin syntax and does not change the
     * request.
     */
    @POST("payment/wallet/getCrystalLuckyWheelAccountData")
    suspend fun getCrystalLuckyWheelAccountData(
        @Body req: BaseRequestEmpty,
    ): BaseResponse<GetCrystalLuckyWheelAccountDataResult>
}
