package webdialogaction

import android.view.View
import com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment

/**
 * Clicks of the centered web dialog, by [kind]: 0 a tap on the dim area around the page, 1 the
 * close button; both close the dialog.
 */
class WebDialogClickAction(private val dialog: WebViewDialogFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0, 1 -> if (dialog.isAdded) dialog.dismissAllowingStateLoss()
        }
    }
}
