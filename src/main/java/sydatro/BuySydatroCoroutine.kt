package sydatro

import analytics.AnalyticsEvent
import aristocracyapi.buySydatroCall
import app.dispatch3.MultiActionHolder
import com.telvilia.appbase.repository.sydatro.proto.BuySydatroReq
import com.telvilia.net.request.entity.BaseRequest
import errors.handlePopup
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.threading.HandlerThreads

suspend fun buySydatro(
    id: Long, resultLambda: MultiActionHolder, viewModel: SydatroViewModel
) {
    val response = buySydatroCall(
        BaseRequest(
            param = BuySydatroReq(id)
        )
    )
    if (response is ApiSuccess) {
        resultLambda.onSuccess()
        // Restarts the countdown one second after a successful purchase, on a background thread
        // rather than the main one.
        HandlerThreads.getBackgroundHandler().postDelayed({
            viewModel.startCountdown()
        }, 1000L)

        AnalyticsEvent("arisc_buy_success").apply {
            put("id", id.toString())
            // Yields "null" when the id is not in the loaded list or the list was never loaded.
            put("type", viewModel.findSydatro(id)?.buyType.toString())
        }.send()
    } else if (response is Failure) {
        // Error code 50082 gets neither the popup nor the failure event.
        if (response.errorCode != 50082) {
            response.handlePopup()

            AnalyticsEvent("arisc_buy_failed").apply {
                put("id", id.toString())
                put("type", viewModel.findSydatro(id)?.buyType.toString())
                put("msg", response.message())
                put("code", response.code().toString())
            }.send()
        }
        // The caller is always given the error code, including 50082, even though that code shows
        // no popup.
        resultLambda.onResult(response.errorCode)
    } else {
        // Any response that is neither a success nor a Failure reports a null code to the caller.
        response.handlePopup()
        resultLambda.onResult(null)

        AnalyticsEvent("arisc_buy_failed").apply {
            put("id", id.toString())
            put("type", viewModel.findSydatro(id)?.buyType.toString())
            put("msg", response.message())
            put("code", response.code().toString())
        }.send()
    }
}
