package com.telvilia.vgo.module.task.checkin

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.wallet.request.WalletRepository
import com.telvilia.appbase.repository.wallet.proto.CheckHasCheckedInResult
import kotlinx.coroutines.launch

/** Opens the daily check-in dialog from places that have no task screen, such as an app link. */
object DailyCheckInDialogHelper {

    /** The page source the check-in dialog reports for an app link. */
    private const val SOURCE_APP_LINK = 1

    /**
     * Asks whether today is checked in and shows the check-in dialog with the answer; [context]
     * must be a FragmentActivity, whose lifetime bounds the request.
     */
    @JvmStatic
    fun openDailyCheckInDialog(context: Context) {
        val activity = context as? FragmentActivity ?: return
        activity.lifecycleScope.launch {
            when (val response = WalletRepository.queryHasCheckedIn()) {
                is ApiSuccess<*> -> CheckInDialogHelper.show(response.data as CheckHasCheckedInResult, SOURCE_APP_LINK, null)
                else -> {
                    ErrorHandler.toastResult(response)
                    LogUtil.info("DailyCheckInDialogHelper", "checkHasCheckedIn error:$response")
                }
            }
        }
    }
}
