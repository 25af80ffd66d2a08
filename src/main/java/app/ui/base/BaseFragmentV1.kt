package app.ui.base

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.A_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.a_2
import androidx.media3.common.h_2
import androidx.viewbinding.ViewBinding
import app.diff.ListenerAdapter
import app.dispatch.ActionDispatcher
import app.log.LogUtil
import app.task.MainThreadRunnable
import app.threading.HandlerThreads
import app.ui.dialog.BottomSheetDialog
import app.util2.AppPreferences
import app.util2.AppUtils
import com.telvilia.widget.baseui.FitSystemWindow
import com.telvilia.widget.baseui.ViewBindingInterface
import com.telvilia.widget.widget.topbar.VgoTopBar

/**
 * Base fragment that pads its views for the system bars using stored inset values, and is shown by
 * adding itself over the activity content.
 */
abstract class BaseFragmentV1<T : ViewBinding> : Fragment(), ViewBindingInterface<T>, FitSystemWindow {

    @JvmField
    val fitSystemWindow: Boolean = true

    @JvmField
    var loadingShowing: Boolean = false
    @JvmField
    var loadingDialog: BottomSheetDialog? = null

    @JvmField
    var binding: T? = null

    override fun U(savedInstanceState: Bundle?) {
        super.U(savedInstanceState)

        LogUtil.debug("BaseFragmentV1", "onCreate $this")
    }

    override fun W(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = b(inflater, container)
        binding = viewBinding
        return binding?.o()
    }

    override fun X() {
        super.X()

    }

    override fun Y() {
        super.Y()
        binding = null
    }

    override fun b0() {
        super.b0()
    }

    override fun c0() {
        super.c0()
    }

    override fun g0(view: View, savedInstanceState: Bundle?) {
        super.g0(view, savedInstanceState)
        // Stored insets are applied at once so the first frame is laid out correctly; the listener
        // then keeps them current. Zero for both means nothing has been stored yet.
        if (shouldFitSystemWindow) {
            val topInset = (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_status_top", 0)
            val bottomInset = (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_navi_bottom", 0)
            if (topInset > 0 || bottomInset > 0) {
                applyInsets(topInset, bottomInset)
            }
            A_2.u(view, ListenerAdapter(3, this))
        }
    }

    open fun getTopView(): View? {
        return null
    }

    open val shouldFitSystemWindow: Boolean
        get() = fitSystemWindow && u == null

    fun showOnFragmentManager(fm: FragmentManager?) {
        var fragmentManager = fm
        if (null == fragmentManager) {
            val activity = AppUtils.instanceRef?.get() as? FragmentActivity
            if (null == activity)
                return

            fragmentManager = activity.g()
        }
        // Skipped once state is saved, since committing then would throw; the transaction is added
        // to the back stack so back removes it.
        if (!fragmentManager.O()) {
            val tx = a_2(fragmentManager)
            tx.f(
                2130772044,
                2130772045
            )
            tx.d(android.R.id.content, this, null, 1)
            tx.c(null)
            tx.h(true)
        }
    }

    open fun getRootView(): View? {
        return binding?.o()
    }

    open fun getTopBarView(): View? {
        val root = binding?.o()
        val topBar = if (root is ViewGroup) {
            (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { it is VgoTopBar }
        } else {
            null
        }
        // Prefers a direct child that is a VgoTopBar, else the root, so the top inset pads the
        // bar.
        return topBar ?: binding?.o()
    }

    fun postToMainThread() {
        val handler = synchronized(HandlerThreads::javaClass) {
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            HandlerThreads.mainHandler!!
        }
        handler.post(MainThreadRunnable(4, this))
    }

    open fun applyInsets(topInset: Int, bottomInset: Int) {
        getTopBarView()?.apply {
            setPaddingRelative(paddingStart, topInset, paddingEnd, paddingBottom)
        }
        getRootView()?.apply {
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottomInset)
        }
        getTopView()?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                // Pulls the view up by the inset plus a density-scaled amount, rounded, so it
                // extends under the status bar.
                it.topMargin = -topInset - h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 1f, 0.5f).toInt()
                layoutParams = it
            }
        }
    }

    // ============== Dialog
    fun showLoading(isCancelable: Boolean = false, message: String? = null, callback: (() -> Unit)? = null) {
        if (!L()) return

        val fragmentManager = E()

        if (loadingDialog == null) {
            loadingDialog = BottomSheetDialog()
        }

        loadingDialog?.apply {
            L0 = isCancelable
            v0(isCancelable)
            M0 = ActionDispatcher(
                this@BaseFragmentV1,
                2,
                callback
            )
            I0 = message
            J0?.text = message
            // loadingShowing is set once and never reset here, so after the first show this only
            // refreshes the dialog's settings and text.
            if (!L() && !loadingShowing && !fragmentManager.O()) {
                loadingShowing = true
                x0(fragmentManager, null)
            }
        }
    }

}
