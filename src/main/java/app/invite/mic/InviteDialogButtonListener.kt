/*
 * Click handler shared by the invite dialog's cancel and OK buttons. It logs a checked checkbox,
 * records a refusal on cancel, passes the checkbox state and whether OK was tapped to onAccept,
 * then dismisses the dialog.
 */
package app.invite.mic

import android.view.View
import analytics.Analytics
import app.utils2.ScreenUtils

class InviteDialogButtonListener(
    val dialog: InviteOnSeatDialog,
    val action: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val viewModel = dialog.getViewModel()
        if (viewModel.checked) {
            Analytics.logEvent("r_invited_mic_dialog_checkbox_checked")
        }
        // Only the cancel path records a refusal of the seat invite.
        if (action == 0) {
            ScreenUtils.recordOnSeatInviteRefusal()
        }
        viewModel.onAccept?.invoke(viewModel.checked, action != 0)
        dialog.dismiss()
    }

}
