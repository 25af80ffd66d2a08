package app.ui.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.log.LogUtil
import app.utils2.ScreenUtils
import app.task.MainThreadRunnable
import app.threading.HandlerThreads
import app.ui.dialog.LoadingDialog
import app.util2.AppUtils
import com.telvilia.widget.baseui.ViewBindingInterface

/**
 * Base dialog fragment that keeps a view binding only while the view exists and sizes its window
 * from optional screen ratios.
 */
abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment(), ViewBindingInterface<T> {

    @JvmField
    var loadingDialog: LoadingDialog? = null

    @JvmField
    var binding: T? = null

    /** 设置Dialog占屏幕宽度比例 */
    open fun getWidthRatio(): Float? = null

    /** 设置Dialog占屏幕高度比例 */
    open fun getHeightRatio(): Float? = null

    /** 设置Dialog背景Dim值，范围0-1.0 */
    open fun getDimAmount(): Float? = null

    /** Smallest share of the screen height the dialog's content takes; null sets no minimum. */
    open val minHeightRatio: Float? = null

    /** Largest share of the screen height the dialog's window may take; null sets no maximum. */
    open val maxHeightRatio: Float? = null

    /**
     * Sheet-style heights, as shares of the screen height: the dialog opens at [initialHeightRatio]
     * when getHeightRatio gives none, grows to at most [expandedHeightRatio] when maxHeightRatio
     * gives none, and keeps at least [collapsedHeightRatio] when minHeightRatio gives none.
     */
    open val initialHeightRatio: Float? = null
    open val expandedHeightRatio: Float? = null
    open val collapsedHeightRatio: Float? = null

    /** Closes this dialog; allowed after the host has saved its state. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /** Shows this dialog ([open] true, as [showDialogIfReady] with no tag) or closes it. */
    fun switchDialog(open: Boolean) {
        if (open) showDialogIfReady() else dismissDialog()
    }

    /** Dismisses the loading dialog, on the main thread. */
    fun hideLoading() {
        val handler = HandlerThreads.getMainHandler()
        handler.post(MainThreadRunnable(2, this))
    }

    /**
     * return true: showDialog or show a fragment dialog in the future.
     * return false: do not need showDialog or activity has a same Dialog existed.
     *
     * @param tag pass null if not to use FragmentManager to find it.
     */
    open fun showDialogIfReady(tag: String? = null): Boolean {
        // The dialog is shown on whichever activity AppUtils currently references, not on a
        // caller-supplied one.
        val activity = AppUtils.instanceRef?.get() as? FragmentActivity
        if (null == activity) {
            val simpleClassName = this::class.java.simpleName
            LogUtil.logError(simpleClassName, "current activity is null or not instance of FragmentActivity")
            return false
        }

        if (activity.isFinishing) {
            val simpleClassName = this::class.java.simpleName
            LogUtil.logError(simpleClassName, "current activity is Finishing.")
            return false
        }

        val fragmentManager = activity.supportFragmentManager
        // Showing after state is saved would throw on commit, so the request is dropped and false
        // is returned.
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed) {
            val simpleClassName = this::class.java.simpleName
            LogUtil.logError(simpleClassName, "fragment hasSavedState and prepared to recycled by system. cancel show")
            return false
        }

        // With a null tag only this instance is checked, by whether it is already added.
        if (null != tag || isAdded) {
            val dialog = if (isAdded) this else fragmentManager.findFragmentByTag(tag)
            if (dialog != null && dialog.isAdded) {
                val simpleClassName = this::class.java.simpleName
                LogUtil.warn(simpleClassName, "Dialog already added in FragmentManager, skip")
                return false
            }
        }

        show(fragmentManager, tag)

        return true
    }

    fun showLoading(isCancelable: Boolean, message: String?, callback: (() -> Unit)?) {
        // Requires this fragment to be added and its state not yet saved, since the loading dialog
        // goes on its child fragment manager.
        if (!isAdded || isStateSaved) {
            val simpleName = this::class.java.simpleName
            LogUtil.warn(simpleName, "showLoadingDialog but cannot show")
            return
        }

        val fragmentManager = childFragmentManager

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }

        loadingDialog?.apply {
            cancelable = isCancelable
            setCancelable(isCancelable)
            onCancelCallback = { callback?.invoke() }
            this.message = message
            messageView?.text = message

            // The message and callback are updated even when the dialog is not shown again, so an
            // already visible dialog picks up the new text.
            if (!fragmentManager.isStateSaved) {
                if (loadingDialog?.isAdded != true) {
                    loadingDialog?.show(fragmentManager, null)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = createBinding(inflater, container)
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared when the view is destroyed so the fragment does not hold the old view hierarchy.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val amount = getDimAmount()
        if (amount != null) {
            window.setDimAmount(amount)
        }
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setWindowAnimations(2131951856)
        val lp = window.attributes ?: return
        val widthRatio = getWidthRatio()
        if (widthRatio != null) {
            // A ratio of exactly 1 uses MATCH_PARENT; otherwise the size is scaled, e.g. 0.8 of a
            // 1080 px width gives 864 px.
            lp.width = if (widthRatio == 1f) WindowManager.LayoutParams.MATCH_PARENT else (ScreenUtils.getScreenWidth(requireContext()) * widthRatio).toInt()
        }
        val heightRatio = getHeightRatio() ?: initialHeightRatio
        if (heightRatio != null) {
            lp.height = if (heightRatio == 1f) WindowManager.LayoutParams.MATCH_PARENT else (ScreenUtils.getScreenHeight(requireContext()) * heightRatio).toInt()
        }
        window.attributes = lp
        val screenHeight = ScreenUtils.getScreenHeight(requireContext())
        (minHeightRatio ?: collapsedHeightRatio)?.let { binding?.root?.minimumHeight = (screenHeight * it).toInt() }
        (maxHeightRatio ?: expandedHeightRatio)?.let { ratio ->
            val maxHeight = (screenHeight * ratio).toInt()
            // The window is measured only after layout, so the cap is applied on the next frame.
            window.decorView.post {
                if (window.decorView.height > maxHeight) {
                    lp.height = maxHeight
                    window.attributes = lp
                }
            }
        }
    }
}
