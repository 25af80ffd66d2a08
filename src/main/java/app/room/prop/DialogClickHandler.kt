/*
 * Click callback for ConfirmDialogFragment. Action 0 only dismisses the dialog; any other value
 * runs onPositiveClick first and then dismisses.
 */
package app.room.prop

import android.view.View

class DialogClickHandler(
    private val dialog: ConfirmDialogFragment,
    private val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.onPositiveClick?.invoke()
                dialog.dismiss()
            }
        }
    }
}
