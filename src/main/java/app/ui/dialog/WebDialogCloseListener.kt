/*
 * Closes the bottom web dialog when its view is clicked. Each constructor fixes the type value,
 * and every type ends in dismiss().
 */
package app.ui.dialog

import android.view.View
import com.telvilia.selmeria.module.room.component.webdialog.BottomWebViewDialogFragment as BottomWebViewDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Click handler that closes the bottom web dialog. */
class WebDialogCloseListener private constructor(
    private val dialog: BottomWebViewDialog,
    private val type: Int,
) : (View) -> Unit {

    constructor(dialog: BottomWebViewDialog) : this(dialog, 1)

    constructor(dialog: BottomWebViewDialog, sheetDialog: BottomSheetDialog) : this(dialog, 0)

    /**
     * The clicked view is not read; only the stored dialog is dismissed.
     */
    override fun invoke(v: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
