package webdialog

import android.view.View
import com.telvilia.selmeria.module.room.component.webdialog.WebViewDialogFragment

/**
 *   dismiss dialog fragment on click; kind 0 dismisses only when it is cancelable
 */
class WebViewDismissAction(private val fragment: WebViewDialogFragment, private val kind: Int) : (View) -> Unit {
    override operator fun invoke(view: View) {
        when (kind) {
            0 -> with(fragment) { if (isCancelable) dismiss() }
            else -> fragment.dismiss()
        }
    }
}
