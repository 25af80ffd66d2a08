package app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.log.LogUtil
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
}
