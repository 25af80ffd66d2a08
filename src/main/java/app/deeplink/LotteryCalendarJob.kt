/*
 * Handles a lottery deep link by fetching the lottery activity for a code and, if the draw is far
 * enough ahead, adding a calendar reminder. With calendar permission the event is written
 * directly, and success is toasted and reported. Without permission, a dialog is shown that
 * receives the lottery info. Both calendar paths cast the context to FragmentActivity.
 */
package app.deeplink

import app.net.error.ApiSuccess
import app.util2.AppUtils
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.telvilia.vgo.R
import lottery.calendar.LotteryCalendarDialog
import app.activity.request.ActivityRepository
import logging.ErrorLogger
import app.ui.dispatch3.AnalyticsEvent
import androidx.core.os.bundleOf
import app.userenv.addEventForLottery
import app.userenv.checkCalendarPermissionsGranted

suspend fun lotteryCalendarJob(context: Context, code: String) {
    val result = ActivityRepository.getSimpleLotteryTicketActivityByCode(code)
    if (result is ApiSuccess) {
        val lotteryInfo = result.data.lotteryTicketActivityDto
        // Draws less than one hour (3,600,000 ms) away, or already past, are rejected; for
        // example, 30 minutes ahead gives 1,800,000 < 3,600,000.
        if (lotteryInfo.lotteryDrawTimestamp - System.currentTimeMillis() < 60 * 60 * 1000) {
            AppUtils.postShortToastRes(R.string.lottery_not_available)
            return
        }
        if (checkCalendarPermissionsGranted(context)) {
            // The toast and analytics fire only when addEventForLottery returns true; a false
            // result is silent.
            if (context.addEventForLottery(
                    (context as FragmentActivity).getString(R.string.message_event_prompt),
                    lotteryInfo.lotteryDrawTimestamp,
                    lotteryInfo.endTimestamp
                )
            ) {
                AppUtils.postShortToastRes(R.string.lottery_calendar_add_event_success)
                val event = AnalyticsEvent("calendar_event_create_success", 7)
                event.putString("type", "1")
                event.report()
            }
        } else {
            val activity = context as FragmentActivity
            val dialog = LotteryCalendarDialog()
            dialog.arguments = bundleOf("lotteryInfo" to lotteryInfo)
            if (!activity.isDestroyed && !activity.isFinishing) {
                val fragmentManager = activity.supportFragmentManager
                // Showing a dialog after state is saved throws, so the dialog is skipped instead.
                if (!fragmentManager.isStateSaved) {
                    dialog.show(fragmentManager, LotteryCalendarDialog::class.simpleName)
                    val event = AnalyticsEvent("calendar_request_permission_dialog_show", 7)
                    event.putString("type", "1")
                    event.report()
                }
            }
        }
    } else {
        // Any non-ApiSuccess result is only logged.
        ErrorLogger.logFailure(
            result,
            result,
            "getSimpleLotteryTicketActivityByCode failed, error: ",
            "DeepLinkHelper"
        )
    }
}
