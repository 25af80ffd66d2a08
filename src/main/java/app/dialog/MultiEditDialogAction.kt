/*
 * A view click handler that dismisses the wrapped dialog for every kind value.
 */
package app.dialog

import android.view.View
import com.telvilia.appbaseui.dialog.MultiEditTextDialog

class MultiEditDialogAction(
    private val dialog: MultiEditTextDialog,
    private val kind: Int,
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (kind) {
            0 -> dialog.dismissDialog()
            else -> dialog.dismissDialog()
        }
    }
}
