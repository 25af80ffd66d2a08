/*
 * Handles dialog button clicks: mode 0 only dismisses, and any other mode runs onDismissCallback
 * first and then dismisses.
 */
package app.viewmodel

import android.view.View

// mode 0: cancel, otherwise: confirm
class ChangeCountryClickAction(private val dialog: ChangeCountryDialog, private val mode: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        when (mode) {
            0 -> dialog.dismiss()
            else -> dialog.run {
                onDismissCallback?.invoke()
                dismiss()
            }
        }
    }
}
