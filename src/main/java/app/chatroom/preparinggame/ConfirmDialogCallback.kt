/*
 * Click callback for the preparing-game dialog, split by kind. Kind 0 closes the dialog. Any other
 * kind opens a confirm message dialog from the clicked view's context.
 */
package app.chatroom.preparinggame

import android.view.View
import app.ui2.DialogHelper
import app.dispatch.CommonActionLambda

class ConfirmDialogCallback(val dialog: PreparingGameDialog, val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // The argument must be a View, or the cast throws.
        val v = p1 as View
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                DialogHelper.showMessageDialog(
                    v.context, 
                    v.context.resources.getString(2131886942), 
                    CommonActionLambda(22, dialog), 
                    true, 
                    null
                )
            }
        }
    }
}
