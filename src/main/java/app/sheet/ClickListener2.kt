/*
 * Mode 0 fires the sheet's delete action and any other mode fires the upload action; the sheet is
 * dismissed in both cases.
 */
package app.sheet

import android.view.View

class ClickListener2(
    private val fragment: ActionSheetFragment,
    private val mode: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (mode != 0) {
            fragment.onUploadClick?.invoke()
        } else {
            fragment.onDeleteClick?.invoke()
        }
        fragment.dismiss()
    }
}
