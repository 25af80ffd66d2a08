/*
 * Shows a leave-confirmation dialog only when RecommendListFetch.hasPendingChange() is true. The
 * dialog gets a title, a message and two buttons, each wrapping callback in a SwitchFunction1.
 * With no pending change, nothing is shown.
 */
package app.moment6

import android.content.Context
import app.binding.AccountManageBinding as CommonDialog
import app.ui.util.SwitchFunction1
import com.telvilia.vgo.R

object ConfirmDialogCoroutine {

    suspend operator fun invoke(context: Context, callback: (Boolean) -> Unit) {
        if (RecommendListFetch.hasPendingChange()) {
            val dialog = CommonDialog(context, 12)
            dialog.setTitleResource(R.string.moment_dialog_leave_title)
            dialog.setMessageResource(R.string.moment_dialog_leave_message)

            CommonDialog.setPositiveButtonDefault(
                dialog,
                R.string.moment_dialog_leave_positive,
                SwitchFunction1(1, callback as (Any) -> Unit),
                0
            )

            CommonDialog.setNegativeButtonDefault(
                dialog,
                R.string.moment_dialog_leave_negative,
                SwitchFunction1(2, callback as (Any) -> Unit),
                0
            )

            dialog.show()
        } else {
            // No dialog is needed, so callback receives false immediately.
            callback(false)
        }
    }
}
