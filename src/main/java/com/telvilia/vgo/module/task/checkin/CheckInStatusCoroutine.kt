/*
 * Asks the wallet repository whether the user has already checked in today. On success it queues
 * the check-in dialog with the result; any other response is shown as a toast and logged.
 */
package com.telvilia.vgo.module.task.checkin

import androidx.fragment.app.Fragment
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.wallet.request.WalletRepository
import com.telvilia.appbase.repository.wallet.proto.CheckHasCheckedInResult

internal suspend fun checkHasCheckedIn(fragment: Fragment, pageSource: Int, listener: DailyCheckInDialog.CheckInListener?) {
    when (val response = WalletRepository.queryHasCheckedIn()) {
        is ApiSuccess<*> -> {
            // The fragment may have been detached while the suspend call ran, so the dialog is
            // queued only if it is still added; otherwise the result is dropped without notice.
            if (fragment.isAdded) {
                CheckInDialogHelper.show(response.data as CheckHasCheckedInResult, pageSource, listener)
            }
        }

        else -> {
            ErrorHandler.toastResult(response)
            LogUtil.info("DailyCheckInDialogHelper", "checkHasCheckedIn error:$response")
        }
    }
}
