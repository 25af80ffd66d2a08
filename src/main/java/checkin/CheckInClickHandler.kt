/*
 * Turns a click into one of three actions on a DailyCheckInDialog, chosen by actionId. 0 hides the
 * loading indicator. 1 shows a loading indicator that can't be cancelled and runs doCheckIn with a
 * CheckInCallback. Any other value dismisses the dialog and notifies its listener.
 */
package checkin

import android.view.View
import com.telvilia.vgo.module.task.checkin.DailyCheckInDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.picker.CheckInCallback

class CheckInClickHandler(
    private val dialog: DailyCheckInDialog,
    private val actionId: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (actionId) {
            0 -> dialog.setLoadingState(false, false)
            1 -> {
                dialog.showLoading(false, null, null)
                // Resolves the dialog's view model before the check-in starts.
                dialog.viewModel
                val callback = CheckInCallback(11, dialog)
                // GlobalScope ties the request to no lifecycle, so dismissing the dialog does not
                // cancel a check-in in flight.
                GlobalScope.launch(Dispatchers.Main) {
                    doCheckIn(callback)
                }
            }
            else -> {
                dialog.dismiss()
                // The listener is optional; when it is null, the dialog is only dismissed.
                dialog.listener?.onCheckInClose()
            }
        }
    }
}

/** Shows the dialog's loading indicator ([cancelable] as given) when [loading], else hides it. */
internal fun DailyCheckInDialog.setLoadingState(loading: Boolean, cancelable: Boolean) {
    if (loading) showLoading(cancelable, null, null) else hideLoading()
}
