package app.userprofile

import com.telvilia.appbase.repository.gift.proto.GetReceivedGiftSummaryListResult
import com.telvilia.vgo.MyApplication
import app.util2.AppUtils
import app.selrilio.SelriLioDispatcher
import app.util4.ErrorHandler
import app.gift.GiftManager
import app.log.LogUtil
import app.net.error.ApiSuccess

/**
 * Fetches the received gift summaries of the profile user.
 * - success -> post the list to [friendLive]
 * - failure -> report the error through [ErrorHandler] and log it
 */
internal suspend fun UserProfileViewModel.fetchGiftList(type: Int) {
    // Type is passed to GiftManager as it is, together with the profile user id.
    val result = GiftManager.fetchReceivedGiftSummaries(type, userId)
    when (result) {
        is ApiSuccess -> {
            LogUtil.info("UserProfilerViewModel", "fetchGiftList " + result)
            val data = result.data as GetReceivedGiftSummaryListResult
            // Only the summary list is posted, so observers never see the rest of the result.
            friendLive.postValue(data.receivedGiftSummaryList)
        }
        else -> {
            val ctx: MyApplication = AppUtils.appContext
            // The failure goes to ErrorHandler with the application context, so it does not hold
            // the screen.
            ErrorHandler.toastResultWithContext(ctx, result)
            // The log entry built by LogUtil.logError is then passed to SelriLioDispatcher.accept.
            SelriLioDispatcher.boxInt(LogUtil.logError("UserProfilerViewModel", "fetch gift list error: $result"))
        }
    }
}
