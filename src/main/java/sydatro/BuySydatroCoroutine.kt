/*
 * Sends a buy request for one sydatro id and branches on the kind of result that comes back. On
 * ApiSuccess it tells the holder, schedules a countdown restart and reports a success event. On
 * Failure or any other result it shows an error toast (except for code 50082), reports a failure
 * event and passes the error to the holder. The reported type comes from the view model's cached
 * list, so an id not in that list is reported as "null".
 */
package sydatro

import app.ui.dispatch3.AnalyticsEvent
import aristocracyapi.buySydatroCall
import app.dispatch3.MultiActionHolder
import com.telvilia.appbase.repository.sydatro.proto.BuySydatroReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.threading.HandlerThreads

suspend fun buySydatro(
    id: Long, resultLambda: MultiActionHolder, viewModel: SydatroViewModel
) {
    val response = buySydatroCall(
        BaseRequest(
            request = BuySydatroReq(id)
        )
    )
    if (response is ApiSuccess) {
        resultLambda.onSuccess()
        // The restart is posted one second later to the background handler instead of running in
        // this coroutine, so startCountdown runs on that handler's thread after onSuccess has
        // returned.
        HandlerThreads.getBackgroundHandler().postDelayed({
            viewModel.startCountdown()
        }, 1000L)

        AnalyticsEvent("arisc_buy_success", 7).apply {
            putString("id", id.toString())
            putString("type", viewModel.findSydatro(id)?.buyType.toString())
        }.report()
    } else if (response is Failure) {
        // Error code 50082 gets neither the popup nor the failure event.
        if (response.code != 50082) {
            ErrorHandler.toastResult(response)

            AnalyticsEvent("arisc_buy_failed", 7).apply {
                putString("id", id.toString())
                putString("type", viewModel.findSydatro(id)?.buyType.toString())
                putString("msg", response.message())
                putString("code", response.code().toString())
            }.report()
        }
        // Every Failure reaches onError with its code, including 50082, so callers still learn of
        // that outcome even though the popup and event are skipped.
        resultLambda.onError(response.code)
    } else {
        ErrorHandler.toastResult(response)
        resultLambda.onError(null)

        AnalyticsEvent("arisc_buy_failed", 7).apply {
            putString("id", id.toString())
            putString("type", viewModel.findSydatro(id)?.buyType.toString())
            // Any result that is neither ApiSuccess nor Failure is expected to be an ErrorResult
            // here; the toast and onError have already run before this cast.
            putString("msg", (response as ErrorResult).message())
            putString("code", response.code().toString())
        }.report()
    }
}
