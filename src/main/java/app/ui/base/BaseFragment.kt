package app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.log.LogUtil
import app.threading.HandlerThreads
import app.ui.dialog.LoadingDialog

/**
 * Minimal base fragment; the creation hook is final so its debug log cannot be skipped by
 * subclasses.
 */
open class BaseFragment : Fragment() {

    @JvmField
    var loadingDialog: LoadingDialog? = null
    @JvmField
    var loadingShown: Boolean = false

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.debug("BaseUi", "onCreate $this")
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    final override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows the loading dialog with [message] from the main thread. Nothing happens when the
     * fragment is not added or the dialog is already showing; one dialog is reused per fragment,
     * and [loadingShown] records that it was put up.
     */
    fun showLoadingDialog(message: String?) {
        HandlerThreads.getMainHandler().post {
            if (!isAdded) {
                return@post
            }
            val fragmentManager = parentFragmentManager
            val dialog = loadingDialog ?: LoadingDialog().also { loadingDialog = it }
            dialog.cancelable = false
            dialog.message = message
            dialog.messageView?.text = message
            if (!dialog.isAdded && !fragmentManager.isStateSaved) {
                loadingShown = true
                dialog.show(fragmentManager, null)
            }
        }
    }
}
