/*
 * Requests the naming-gift summary list for `targetTime` on the IO dispatcher and posts the parts
 * of the response into the view model's live data.
 */
package app.countdown

import app.event.Event
import app.gift.namingGiftSummary
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.gift.proto.GetNamingGiftSummaryListReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun CountdownViewModel.loadNamingGifts() {
    // `targetTime` must be set before this runs, or the `!!` throws.
    val req = GetNamingGiftSummaryListReq(targetTime!!)
    val request = BaseRequest(req)
    val result = b_2.o(Dispatchers.IO, "getNamingGiftSummaryList", { namingGiftSummary(request) })
    if (result is ApiSuccess) {
        val resp = result.data
        // Each field is posted only when it is non-null, so a missing field leaves the previously
        // posted value in place.
        resp.namedGiftSummaries?.run { mutableTime.postValue(this) }
        resp.namingGiftSummaries?.run { mutableStatus.postValue(this) }
        resp.expireAt?.run { startCountdown(this) }
    } else {
        ErrorHandler.toastResult(result)
        ErrorHandler.logError(result, "NamingGiftSubViewModel", "getNamingGiftSummaryList")
    }
    // This is posted after both success and failure, so its observers hear that the load finished
    // either way.
    mutableEvent.postValue(Event(Unit))
}
