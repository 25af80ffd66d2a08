/*
 * Wraps the wallet service's check-in and charge calls, returning each ApiResult to the caller
 * after optional follow-up work. Every method builds a BaseRequest or BaseRequestEmpty and passes
 * b_2.o a label and a block that makes the service call. On success, checkIn may refresh
 * DiaRepository, doCharge posts a WorkRunnable on the shared background handler, and
 * fetchUnreportedChargeOrder stores the newest record ID, which later queries send back as their
 * id.
 */
package app.wallet.request

import app.net.error.ApiResult
import android.os.Handler
import app.config2.FbConfigManager
import scheduler.IoDispatcher
import app.wallet2.DiaRepository
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.network.ServiceFactory
import app.sign.RequestSigner
import app.threading.HandlerThreads
import app.util2.AppPreferences
import app.work.WorkRunnable
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.wallet.WalletService
import com.telvilia.appbase.repository.wallet.proto.CheckHasCheckedInResult
import com.telvilia.appbase.repository.wallet.proto.CheckInResult
import com.telvilia.appbase.repository.wallet.proto.DoChargeReq
import com.telvilia.appbase.repository.wallet.proto.DoChargeResult
import com.telvilia.appbase.repository.wallet.proto.GetUnreportedChargeOrderReq
import com.telvilia.appbase.repository.wallet.proto.GetUnreportedChargeOrderResult
import com.telvilia.appbase.repository.wallet.proto.GoogleChargePaymentParameter
import com.telvilia.appbase.repository.wallet.proto.HasCheckedInReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider

object WalletRepository {

    /**
     * Performs the check-in and refreshes through DiaRepository when it succeeded.
     */
    suspend fun checkIn(): ApiResult<*> {
        // The request carries only the current user environment; no check-in parameters are sent.
        val request = BaseRequestEmpty(userEnv = UserEnvProvider.getUserEnv())
        val result = b_2.o(IoDispatcher, "checkIn") {
            ServiceFactory.createService(WalletService::class.java).checkIn(request)
        }

        // A failure, or a success whose CheckInResult has checkInSuccess false, skips the refresh;
        // the result is returned unchanged either way.
        if (result is ApiSuccess<*> && (result.data as CheckInResult).checkInSuccess) {
            DiaRepository.refresh()
        }
        return result
    }

    /**
     * Submits a Google charge with signed request parameters.
     */
    suspend fun doCharge(
        userId: Long,
        orderId: Long,
        paymentToken: String,
    ): ApiResult<DoChargeResult> {
        val paymentParam = GoogleChargePaymentParameter(token = paymentToken)
        // Google Play purchases are charged on payment channel 0, as BillingModel logs it.
        val chargeReq = DoChargeReq(
            googleParameter = paymentParam,
            huaweiParameter = null,
            orderId = orderId,
            paymentChannel = 0,
            userId = userId,
        )
        val baseRequest = BaseRequest(request = chargeReq, userEnv = UserEnvProvider.getUserEnv())

        // The signature is built from the inner DoChargeReq, and the signed params travel
        // alongside the full wrapper in the service call.
        val signedParams = RequestSigner.buildSignedParams(baseRequest.request)
        // Without signed params no network call is made; the caller gets a Failure with code
        // 120002 carrying the same message that is logged.
        if (signedParams == null) {
            LogUtil.logError(
                "VgoNet",
                "doCharge, makeParamsSecurityHeaders return null",
            )
            return Failure(120002, Throwable("doCharge, makeParamsSecurityHeaders return null"))
        }

        val result = b_2.o(IoDispatcher, "doCharge") {
            ServiceFactory.createService(WalletService::class.java).doCharge(signedParams, baseRequest)
        }

        if (result is ApiSuccess<*>) {
            // lazily create the shared background handler, then post the follow-up work after 1s
            synchronized(HandlerThreads::class.java) {
                // The check-and-create runs under the HandlerThreads class lock, so concurrent
                // successful charges share one handler.
                if (HandlerThreads.backgroundHandler == null) {
                    val thread = HandlerThreads.getBackgroundThread()
                    HandlerThreads.backgroundHandler = Handler(thread.looper)
                }
                // The block yields the handler, and the !! asserts it is non-null before
                // postDelayed runs outside the lock.
                HandlerThreads.backgroundHandler
            }!!.postDelayed(WorkRunnable(3), 1000L)
        }

        return result
    }

    /**
     * Queries for unreported charge orders and persists the returned record ID
     * while the same user is still logged in.
     */
    suspend fun fetchUnreportedChargeOrder(): ApiResult<*> {
        // The uid is captured before the request so it can be compared with the uid after the
        // response arrives.
        val currentUid = LocalUserRepository.getCurrentUid()
        // The -1 default, or a stored -1, becomes null, so a first query sends no id; a stored 42
        // sends id 42.
        val lastRecordId = AppPreferences.instance!!.prefs.getLong(
            "fetch_third_party_recharge_record_id",
            -1L,
        ).takeIf { it != -1L }

        val baseRequest = BaseRequest(
            request = GetUnreportedChargeOrderReq(id = lastRecordId),
        )

        val result = b_2.o(IoDispatcher, "getUnreportedChargeOrder") {
            unreportedChargeOrderRequest(request = baseRequest)
        }

        if (result is ApiSuccess<*>) {
            // Only the first entry of userChargeThirdOrders is used; a null or empty list, or a
            // null id, leaves the preference untouched.
            val orderId = (result.data as GetUnreportedChargeOrderResult)
                .userChargeThirdOrders
                ?.firstOrNull()
                ?.id

            if (orderId != null) {
                synchronized(GetUnreportedChargeOrderReq::class.java) {
                    // A null starting uid, or a different uid now, means the account changed and
                    // the ID is discarded.
                    val stillActive = currentUid != null &&
                        currentUid == LocalUserRepository.getCurrentUid()

                    if (stillActive) {
                        val stored = AppPreferences.instance!!.prefs.getLong(
                            "fetch_third_party_recharge_record_id",
                            -1L,
                        )
                        // The stored ID only moves forward: with 50 stored, orderId 60 is saved
                        // and 40 ignored; with nothing stored, any orderId is saved.
                        if (stored == -1L || orderId > stored) {
                            // putLong takes the value first and the key second.
                            AppPreferences.instance!!.putLong(
                                orderId,
                                "fetch_third_party_recharge_record_id",
                            )
                        }
                    }
                }
            }
        }
        return result
    }

    suspend fun hasCheckedIn(checkInType: Int, forceRefresh: Boolean): ApiResult<CheckHasCheckedInResult> {
        // The flag is true only when the ab_room_fruit_game_coins test value equals "B".
        val isFruitVariant =
            FbConfigManager.getAbTestString("ab_room_fruit_game_coins") == "B"

        val req = HasCheckedInReq(
            needFetch = forceRefresh,
            checkInType = checkInType,
            fruitVariant = isFruitVariant,
        )
        // This method takes its user environment from fetchUserEnv rather than getUserEnv.
        val baseRequest = BaseRequest(request = req, userEnv = UserEnvProvider.fetchUserEnv())

        return b_2.o(IoDispatcher, "hasCheckedIn") {
            checkedInRequest(request = baseRequest)
        }
    }

    /**
     * Calls hasCheckedIn with checkInType=1 and forceRefresh=false.
     */
    suspend fun queryHasCheckedIn(): ApiResult<CheckHasCheckedInResult> = hasCheckedIn(1, false)
}
