package app.task

import app.ui.base.BaseDialogFragment
import app.ui.base.BaseFragmentV1

/**
 * Dismisses a screen's loading dialog when run on the main thread. Kind 4 targets a
 * [BaseFragmentV1], kind 2 a [BaseDialogFragment]; a dialog that is not added is only forgotten.
 */
class MainThreadRunnable(private val kind: Int, private val target: Any?) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val fragment = target as BaseFragmentV1<*>
                val dialog = fragment.loadingDialog ?: return
                if (dialog.isAdded) dialog.dismissAllowingStateLoss()
                fragment.loadingShowing = false
                fragment.loadingDialog = null
            }

            else -> {
                val fragment = target as BaseDialogFragment<*>
                val dialog = fragment.loadingDialog ?: return
                if (dialog.isAdded) dialog.dismissAllowingStateLoss()
                fragment.loadingDialog = null
            }
        }
    }
}
