package dialog

import android.app.AlertDialog
import android.content.Context

/** Plain confirm dialogs: a message with confirm and cancel buttons. */
object ConfirmDialogs {

    /**
     * Shows [message]; confirm runs [onConfirm], cancel runs [onCancel]; [cancelable] says whether
     * back or a touch outside closes it.
     */
    @JvmStatic
    fun show(context: Context, message: String, onConfirm: Runnable?, cancelable: Boolean, onCancel: Runnable?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                onConfirm?.run()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                onCancel?.run()
            }
            .show()
    }
}
