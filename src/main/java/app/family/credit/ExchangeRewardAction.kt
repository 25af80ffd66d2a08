package app.family.credit

import app.analytics.Analytics
import family.api.ExchangePointRewardRequest
import app.dispatch.IoDispatcher
import app.handler.ErrorHandler
import app.log.LogUtil
import app.logging.Slog
import app.net.ApiCaller
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.result.ResultLogger
import app.util2.AppUtils
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardReq
import com.telvilia.net.request.entity.BaseRequest

class ExchangeRewardAction(val rewardId: Int, val callback: (Any?) -> Unit) {

    suspend fun run() {
        // The reward id is wrapped in the common request envelope.
        val request = BaseRequest(ExchangeFamilyPointRewardReq(rewardId))
        when (val response = ApiCaller.execute(IoDispatcher, "exchangePointReward", ExchangePointRewardRequest(request, null))) {
            is ApiSuccess -> {
                Slog.i(response, "exchangeReward result: ", "FamilyCreditViewModel")
                callback(response.data)
                Analytics.logEvent("family_points_exchange")
            }

            is Failure -> {
                when (response.errorCode) {
                    // Error 50146 gets a specific limit-reached message; all other failures use
                    // the generic error display.
                    50146 -> AppUtils.postShortToastRes(R.string.app_credit_limit_reached)
                    else -> ErrorHandler.showError(response)
                }
                LogUtil.logError("FamilyCreditViewModel", "exchangeReward failed: $response")
                // The callback always runs exactly once, receiving null on any non-success result
                // so callers can stop waiting.
                callback(null)
            }

            else -> {
                // Results that are neither success nor Failure are only logged, then reported to
                // the callback as null.
                ResultLogger.logFailure(response, response, "exchangeReward failed: ", "FamilyCreditViewModel")
                callback(null)
            }
        }
    }
}
