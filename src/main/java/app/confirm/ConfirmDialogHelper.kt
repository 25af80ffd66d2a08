package app.confirm

import android.content.Context
import chat.DialogOkListener
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

/**
 * Told which of [ConfirmDialog]'s two buttons was tapped: [onFirst] for cancel, [onSecond] for OK.
 */
interface ConfirmDialogHelper {
    fun onFirst()

    fun onSecond()

    companion object {
        /**
         * Builds a message dialog whose OK button runs [onOk] (back and outside taps close it only
         * when [cancelable]) and hands it to [present], which shows it (a screen that manages its
         * dialogs shows it in its own slot).
         */
        @JvmStatic
        fun show(context: Context, message: String, onOk: () -> Any?, cancelable: Boolean, present: (QMUIDialog) -> Any?) {
            val builder = QMUIDialog.MessageDialogBuilder(context)
            builder.setMessage(message)
            builder.addAction(0, 2131886504, 0, DialogOkListener(7, onOk))
            val dialog = builder.create()
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            present(dialog)
        }
    }
}
