/*
 * Sends the naming gift through GiftManager and reports the outcome to the dialog through
 * eventLiveData. Success posts Event(0) along with a toast and an analytics report. Failure code
 * 50012 posts Event(1), and unlisted failures or any other non-success result post Event(2).
 */
package app.telrono

import app.ui.dispatch3.AnalyticsEvent
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.telvilia.appbase.repository.gift.proto.NamedGiftSummary
import app.util4.ErrorHandler
import app.event.Event
import app.gift.GiftManager
import app.log.LogUtil

suspend fun sendNamingGiftCoroutine(
    uid: Long,
    numberOfGiftsToSend: Long,
    giftId: Long,
    viewModel: PayFromAccountViewModel,
    gift: NamedGiftSummary
) {
    val result = GiftManager.sendGift(
        uid,
        numberOfGiftsToSend,
        listOf(giftId),
        1,
        null,
        1,
        true,
    )
    if (result is ApiSuccess<*>) {
        LogUtil.debug("TelroNoGuideViewModel", "sendGift success")
        viewModel.eventLiveData.postValue(Event(0))
        // The message is formatted with the gift name and the number of gifts sent.
        AppUtils.postShortToast(
            String.format(
                AppUtils.getAppContext().getString(2131886987),
                gift.giftName,
                numberOfGiftsToSend,
            )
        )
        // A null gift name is reported as an empty code.
        AnalyticsEvent("gift_wall_send_naming_gift", 7).apply {
            putString("code", gift.giftName ?: "")
            putLong(gift.giftPrice, "price")
            putLong(numberOfGiftsToSend, "quantity")
        }.report()
    } else if (result is Failure) {
        // The listed codes other than 50012 only show a toast and post no event, so the dialog
        // stays open and no result is reported.
        when (result.code) {
            50067 ->
                AppUtils.postShortToastRes(2131887955)

            30034 ->
                AppUtils.postLongToastRes(2131887931)

            50012 ->
                viewModel.eventLiveData.postValue(Event(1))

            50122 ->
                AppUtils.postShortToastRes(2131886500)

            50197,
            50198 ->
                AppUtils.postShortToastRes(2131887956)

            else -> {
                // For unlisted failure codes, the generic error toast is shown before the event is
                // posted.
                ErrorHandler.toastResult(result)
                LogUtil.debug("TelroNoGuideViewModel", "sendGift failed: $result")
                viewModel.eventLiveData.postValue(Event(2))
                return
            }
        }
    } else {
        ErrorHandler.toastResult(result)
        viewModel.eventLiveData.postValue(Event(2))
        LogUtil.debug("TelroNoGuideViewModel", "sendGift failed: $result")
        return
    }
}
