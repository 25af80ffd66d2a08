/*
 * Handles clicks on the calendar dialog's two views. Action 0 dismisses the dialog. Any other
 * action adds the lottery event when calendar permissions are held; otherwise it requests them
 * with code 456 and logs that the prompt was shown.
 */
package lottery.calendar

import com.telvilia.vgo.R
import analytics.Analytics
import android.view.View
import app.util4.ErrorHandler
import app.userenv.IntFormatter
import com.bumptech.glide.load.engine.i_2
import java.util.Arrays

class ReminderClickHandler(
    private val dialog: LotteryCalendarDialog,
    private val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (this.action) {
            0 -> this.dialog.dismiss()

            else -> {
                val context = this.dialog.requireContext()
                val permissions = IntFormatter.calendarPermissions
                // The permission array is copied at full length and spread into the vararg
                // parameter.
                if (!ErrorHandler.hasPermissions(context, *Arrays.copyOf(permissions, permissions.size))) {
                    val rationale = this.dialog.getString(R.string.permission_calendar_preview)
                    ErrorHandler.requestPermissionsFromFragment(this.dialog, rationale, 456, *Arrays.copyOf(permissions, permissions.size))
                    Analytics.logEvent("calendar_system_permission_dialog_show", "type", "1")
                    return
                }
                // After a permission request, the event is added later by onPermissionsGranted
                // instead of here.
                this.dialog.addCalendarEvent()
                this.dialog.dismiss()
            }
        }
    }
}
