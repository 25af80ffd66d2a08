/*
 * Base for view-binding fragments that can be pushed over the activity's content and that pad
 * themselves for the system bars. The binding lives from onCreateView to onDestroyView. In
 * onViewCreated, a top-level fragment first applies inset values stored in preferences, then
 * registers a listener for later insets; applyInsets pads the top bar and root view, shifts the
 * optional top view up, and then calls onInsetsChanged. One loading dialog is kept per fragment,
 * shown on the parent fragment manager and hidden through a main-thread post.
 */
package app.ui.base

import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.diff.ListenerAdapter
import app.dispatch.ActionDispatcher
import app.log.LogUtil
import app.task.MainThreadRunnable
import app.threading.HandlerThreads
import app.ui.dialog.LoadingDialog
import app.util2.AppPreferences
import app.util2.AppUtils
import com.telvilia.widget.baseui.FitSystemWindow
import com.telvilia.widget.baseui.ViewBindingInterface
import com.telvilia.widget.widget.topbar.VgoTopBar

abstract class BaseFragmentV1<T : ViewBinding> : Fragment(), ViewBindingInterface<T>, FitSystemWindow {

    /**
     * Fixed at true, so shouldFitSystemWindow depends only on whether the fragment is nested,
     * unless a subclass overrides it.
     */
    @JvmField
    val fitSystemWindow: Boolean = true

    /**
     * Set just before the loading dialog is shown, so later showLoading calls do not show it
     * again.
     */
    @JvmField
    var loadingShowing: Boolean = false
    @JvmField
    var loadingDialog: LoadingDialog? = null

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @JvmField
    var binding: T? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LogUtil.debug("BaseFragmentV1", "onCreate $this")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = createBinding(inflater, container)
        binding = viewBinding
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldFitSystemWindow()) {
            // Stored values are applied at once, before any inset pass reaches the view; a stored
            // zero for both means nothing is applied here.
            val topInset = (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_status_top", 0)
            val bottomInset = (AppPreferences.instance!!.prefs as SharedPreferences).getInt("sys_navi_bottom", 0)
            if (topInset > 0 || bottomInset > 0) {
                applyInsets(topInset, bottomInset)
            }
            ViewCompat.setOnApplyWindowInsetsListener(view, ListenerAdapter(3, this))
        }
    }

    open fun getTopView(): View? {
        return null
    }

    /** The image view that shows the screen's skin; null when the screen has none. */
    open fun getSkinView(): View? = null

    /** True when the screen draws under the status bar. */
    open fun isImmersive(): Boolean = false

    /** The screen's title view; null when it has none. */
    open fun getTitleView(): View? = null

    /** The screen's header view; null when it has none. */
    open fun getHeaderView(): View? = null

    /** Told of the system bar insets once [applyInsets] has applied them. */
    open fun onInsetsChanged(topInset: Int, bottomInset: Int) {
    }

    /**
     * Nested fragments never pad for the system bars; only one with no parent fragment does.
     */
    open fun shouldFitSystemWindow(): Boolean = fitSystemWindow && parentFragment == null

    /**
     * With no manager given, falls back to the current activity's manager and returns silently if
     * that activity is missing or is not a FragmentActivity.
     */
    fun showOnFragmentManager(fm: FragmentManager?) {
        var fragmentManager = fm
        if (null == fragmentManager) {
            val activity = AppUtils.instanceRef?.get() as? FragmentActivity
            if (null == activity)
                return

            fragmentManager = activity.supportFragmentManager
        }
        // Nothing is added once the manager has saved its state; otherwise the fragment is added
        // over android.R.id.content with slide animations and put on the back stack, so Back
        // removes it.
        if (!fragmentManager.isStateSaved) {
            val tx = fragmentManager.beginTransaction()
            tx.setCustomAnimations(
                com.telvilia.vgo.R.anim.slide_in_from_right,
                com.telvilia.vgo.R.anim.slide_out_from_left
            )
            tx.add(android.R.id.content, this, null)
            tx.addToBackStack(null)
            tx.commitAllowingStateLoss()
        }
    }

    open fun getRootView(): View? {
        return binding?.root
    }

    open fun getTopBarView(): View? {
        val root = binding?.root
        // Only the root's direct children are searched, and the first VgoTopBar among them wins.
        val topBar = if (root is ViewGroup) {
            (0 until root.childCount).map { root.getChildAt(it) }.firstOrNull { it is VgoTopBar }
        } else {
            null
        }
        // Without a top bar the root itself takes the top padding; this is null only when there is
        // no binding.
        return topBar ?: binding?.root
    }

    /** Dismisses the loading dialog, on the main thread. */
    fun hideLoading() {
        val handler = HandlerThreads.getMainHandler()
        handler.post(MainThreadRunnable(4, this))
    }

    /** The same as [hideLoading], under the name the activities use. */
    fun dismissLoading() = hideLoading()

    /**
     * When the top bar falls back to the root, the root gets both the top and the bottom padding.
     */
    open fun applyInsets(topInset: Int, bottomInset: Int) {
        getTopBarView()?.apply {
            setPaddingRelative(paddingStart, topInset, paddingEnd, paddingBottom)
        }
        getRootView()?.apply {
            setPaddingRelative(paddingStart, paddingTop, paddingEnd, bottomInset)
        }
        getTopView()?.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                // Pulls the view up by the inset plus one dp in pixels, rounded; at densityDpi 480
                // one dp is (3 + 0.5) truncated to 3, so a 72 px inset gives a top margin of -75.
                it.topMargin = -topInset - (AppUtils.appContext.resources.displayMetrics.densityDpi / 160f * 1f + 0.5f).toInt()
                layoutParams = it
            }
        }
        onInsetsChanged(topInset, bottomInset)
    }

    // ============== Dialog
    fun showLoading(isCancelable: Boolean = false, message: String? = null, callback: (() -> Unit)? = null) {
        // The parent fragment manager is read only once the fragment is added.
        if (!isAdded) return

        val fragmentManager = parentFragmentManager

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }

        // The reused dialog gets the new cancelable flag, cancel callback and message on every
        // call, even when it is already showing.
        loadingDialog?.apply {
            cancelable = isCancelable
            setCancelable(isCancelable)
            onCancelCallback = ActionDispatcher(
                this@BaseFragmentV1,
                2,
                callback
            )
            this.message = message
            messageView?.text = message
            // Inside apply, isAdded is the dialog's own flag, while loadingShowing is this
            // fragment's.
            if (!isAdded && !loadingShowing && !fragmentManager.isStateSaved) {
                loadingShowing = true
                show(fragmentManager, null)
            }
        }
    }

}
