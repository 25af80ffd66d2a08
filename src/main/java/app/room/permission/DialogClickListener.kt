package app.room.permission

import android.view.View

/**
 * Click handler of [RoomPermissionDialog]: kind 0 runs the request action,
 * any other kind dismisses the dialog and runs its cancel callback.
 */
class DialogClickListener(
    val dialog: RoomPermissionDialog,
    val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> dialog.requestAction?.invoke()
            else -> {
                // Dismisses before running cancel, so the callback runs with the dialog already
                // closed.
                dialog.dismiss()
                dialog.onCancel?.invoke()
            }
        }
    }
}
