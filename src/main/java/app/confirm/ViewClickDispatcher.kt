/*
 * Dialog click handler: op 0 runs the dialog's dialogHelper callback if set, then dismisses; any
 * other op only dismisses.
 */
package app.confirm

import android.view.View

/**
 * 弹窗内 View 点击回调，按 [op] 分发。
 */
class ViewClickDispatcher(
    val fragment: ConfirmDialog,
    val op: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) = when (op) {
        0 -> fragment.also { f -> f.dialogHelper?.invoke(); f.dismiss() }.let { Unit }
        else -> fragment.dismiss()
    }
}
