package app.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.log.LogUtil
import app.ui.dialog.BottomSheetDialog

/**
 * Minimal base fragment; the creation hook is final so its debug log cannot be skipped by
 * subclasses.
 */
open class BaseFragment : Fragment() {

    @JvmField
    var loadingDialog: BottomSheetDialog? = null
    @JvmField
    var loadingShown: Boolean = false

    final override fun U(savedInstanceState: Bundle?) {
        super.U(savedInstanceState)

        LogUtil.debug("BaseUi", "onCreate $this")
    }

    final override fun X() {
        super.X()
    }

    final override fun b0() {
        super.b0()
    }

    override fun c0() {
        super.c0()
    }
}
