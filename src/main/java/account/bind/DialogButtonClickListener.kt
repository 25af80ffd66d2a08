/*
 * Click handler for AccountBindDialogFragment buttons. Kind 0 is the cancel button: it logs the
 * same event as the dialog's onCancel, chosen by dialog type, then dismisses. Any other kind
 * reports a type "1" phone-change click and dismisses.
 */
package account.bind

import analytics.Analytics
import android.view.View
import com.bumptech.glide.load.engine.i_2
import app.ui.dispatch3.AnalyticsEvent

class DialogButtonClickListener(
        private val dialog: AccountBindDialogFragment,
        private val kind: Int
) : Function1<View, Unit> {
    override fun invoke(it: View): Unit = when (kind) {
        0 -> {
            val type = dialog.type
            // A null type, or any type other than 0, logs the email event.
            if (type != null && type == 0) {
                Analytics.logEvent("account_change_phone_dialog_click", "type", "2")
            } else {
                Analytics.logEvent("account_unbind_email_dialog_show", "type", "2")
            }
            dialog.dismiss()
        }
        else -> {
            // Unlike the cancel branch, this reports through AnalyticsEvent rather than
            // Analytics.logEvent.
            val event = AnalyticsEvent("account_change_phone_dialog_click", 7)
            event.putString("type", "1")
            event.report()
            dialog.dismiss()
        }
    }
}
