package app.dialog

import android.view.View

class ViewClickHandler(
    private val owner: FollowConfirmDialog,
    private val kind: Int,
) : (View) -> Unit {
    /**
     * Kind 0 only dismisses the dialog; every other kind runs onConfirm first and then dismisses.
     */
    override fun invoke(p1: View) {
        when (kind) {
            0 -> owner.dismissDialog()
            else -> {
                owner.onConfirm?.invoke()
                owner.dismissDialog()
            }
        }
    }
}
