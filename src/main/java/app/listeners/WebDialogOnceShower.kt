/*
 * Guards a web dialog's outside touches with a single confirm dialog. Its OK action, a kind-0
 * ConfirmClickListener, dismisses the web dialog and clears shown.
 */
package app.listeners

import app.action.SwitchAction
import app.ui2.DialogHelper
import app.room.solnoto.DismissListener

import android.app.Dialog
import android.content.Context

import com.telvilia.selmeria.module.room.component.webdialog.BottomWebViewDialogFragment

/**
 * Shows a confirm dialog on an outside touch, only once until that dialog is dismissed.
 */
class WebDialogOnceShower : BottomWebViewDialogFragment.OnTouchOutsideListener {

    var shown = false

    override fun onTouchOutside(dialog: Dialog) {
        if (shown) {
            return
        }
        // The flag is set before the confirm dialog is built, so repeated touches return early
        // until something clears it.
        shown = true
        val context: Context = dialog.context
        val confirm = ConfirmClickListener(dialog, 0, this)
        val cancel = SwitchAction(18, this)
        DialogHelper.showOkCancelDialog(context, 2131887921, { confirm() }, { cancel() })
            .setOnDismissListener(DismissListener(2, this))
    }
}
