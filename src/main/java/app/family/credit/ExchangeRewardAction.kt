/*
 * Exchanges family points for one reward. run wraps rewardId in an ExchangeFamilyPointRewardReq,
 * passes it with IoDispatcher to b_2.o and branches on the type of response it gets back. Every
 * branch ends by calling callback once: with the response data on ApiSuccess and with null
 * otherwise. Because the class is a suspend function of CoroutineScope, an instance fits where
 * such a block is expected, and invoke just delegates to run.
 */
package app.family.credit

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.telvilia.vgo.R
import analytics.Analytics
import family.api.ExchangePointRewardRequest
import scheduler.IoDispatcher
import app.util4.ErrorHandler
import app.log.LogUtil
import com.facebook.imagepipeline.nativecode.b_2
import app.net.error.ApiSuccess
import app.net.error.Failure
import logging.ErrorLogger
import app.util2.AppUtils
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardReq
import com.telvilia.net.request.entity.BaseRequest

class ExchangeRewardAction(val rewardId: Int, val callback: (Any?) -> Unit) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(rewardId: Int, callback: (Any?) -> Unit, completion: Continuation<*>?) : this(rewardId, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }


    suspend fun run() {
        val request = BaseRequest(ExchangeFamilyPointRewardReq(rewardId))
        when (val response = b_2.o(IoDispatcher, "exchangePointReward", ExchangePointRewardRequest(request, null))) {
            is ApiSuccess -> {
                ErrorLogger.info(response, "exchangeReward result: ", "FamilyCreditViewModel")
                callback(response.data)
                Analytics.logEvent("family_points_exchange")
            }

            is Failure -> {
                // Code 50146 gets its own credit-limit toast; any other failure code falls through
                // to ErrorHandler.toastResult.
                when (response.code) {
                    50146 -> AppUtils.postShortToastRes(R.string.app_credit_limit_reached)
                    else -> ErrorHandler.toastResult(response)
                }
                LogUtil.logError("FamilyCreditViewModel", "exchangeReward failed: $response")
                callback(null)
            }

            else -> {
                ErrorLogger.logFailure(response, response, "exchangeReward failed: ", "FamilyCreditViewModel")
                callback(null)
            }
        }
    }
}
