package phone

import account.bind.AccountBindDialogFragment
import android.view.View
import app.misc2.AppHub
import app.ui.dispatch3.AnalyticsEvent

/**
 * The confirm button of [AccountBindDialogFragment]'s change-phone dialog (kind 3, the only kind
 * built): opens the verification of the bound [phone] (area code [itCode]) by SMS, page type 0,
 * logs the click with type "1" and closes the dialog.
 */
class PhoneClickAction(
    private val dialog: AccountBindDialogFragment,
    private val phone: String,
    private val itCode: String?,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        when (kind) {
            3 -> {
                val activity = dialog.activity
                if (activity != null) {
                    AppHub.showAccountVerifyPage(activity, 0, encryptPhoneOrEmail = phone, area = itCode)
                }
                val event = AnalyticsEvent("account_change_phone_dialog_click", 7)
                event.putString("type", "1")
                event.report()
                dialog.dismiss()
            }
        }
    }
}
