package app.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBinding
import app.log.LogUtil
import app.threading.HandlerThreads
import app.utils2.getScreenHeight
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telvilia.widget.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Base fragment class that utilizes ViewBinding for view inflation and management of dialogs.
 */
abstract class BaseBindingFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * The [ViewBinding] instance for the fragment's view.
     */
    var binding: T? = null

    /** The loading dialog used to display a progress indicator. */
    var loadingDialog: LoadingDialog? = null

    /**
     * Set once the loading dialog has been shown; later show requests are then ignored.
     */
    var loading = false

    /** Value returned by [isCancelableOnTouchOutside]. */
    val cancelableOnTouchOutside = true

    /**
     * Inflates the view binding for this fragment using the provided [LayoutInflater] and container.
     *
     * @param inflater The [LayoutInflater] object that can be used to inflate any views.
     * @param container If non-null, this is the parent view that the fragment's UI should be
     * attached to. The fragment should not add the view itself, but this can be used to generate
     * the `LayoutParams` of the view.
     * @return The binding whose root becomes the fragment's view.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Creates and inflates the view using view binding.
     *
     * @return The root view of this [BaseBindingFragment].
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept so onViewCreated and subclasses can reach the root; onDestroyView clears it
        // again.
        binding = createBinding(inflater, container)
        // Non-null here because it was assigned on the line above.
        return binding!!.root
    }

    /** Closes this sheet; allowed after the host has saved its state. */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    /**
     * Returns the dim amount applied to the dialog window.
     */
    open fun getDimAmount() = dimAlpha

    /** The dim amount under the name some sheets override; [getDimAmount] reads it. */
    open val dimAlpha: Float = 0.0f

    /**
     * Null leaves the height alone; 1.0 stretches the slide handle view to MATCH_PARENT; any other
     * ratio sizes the root as a share of screen height.
     */
    open fun getHeightRatio(): Float? = getRatio()

    /** The share of screen height under the name some sheets override; [getHeightRatio] reads it. */
    open fun getRatio(): Float? = null

    /** Whether the sheet shows a title bar of its own; sheets drawing their own title return false. */
    open fun hasTitleBar(): Boolean = true

    /** Share of screen height the sheet shows collapsed; null keeps the peek height set below. */
    open fun getCollapsedHeightRatio(): Float? = getPeekRatio()

    /** The collapsed share of screen height under the name some sheets override. */
    open fun getPeekRatio(): Float? = null

    /** Share of screen height the sheet may grow to; null leaves its height unlimited. */
    open fun getExpandedHeightRatio(): Float? = null

    /**
     * Assigned to the behavior's x property in onViewCreated; override to change it per dialog.
     */
    open fun isCancelableOnTouchOutside() = cancelableOnTouchOutside

    /**
     * Clears the [BaseBindingFragment]'s reference to the binding when the fragment's view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Code that reads the binding after this sees null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only a parent that is a View gets the transparent background; a null or other parent is
        // skipped.
        val parent = binding?.root?.parent
        val parentView: View? = if (parent is View) parent else null
        parentView?.setBackgroundResource(android.R.color.transparent)
        dialog?.window?.setDimAmount(getDimAmount())
        try {
            // The dialog keeps its BottomSheetBehavior in the field "behavior"
            val field = BottomSheetDialog::class.java
                .getDeclaredField("behavior")
            // Needed when the field is not accessible from this class; without it get throws
            // IllegalAccessException.
            field.isAccessible = true
            (field.get(dialog) as? BottomSheetBehavior<*>)?.run {
                // Applied only when the field holds a BottomSheetBehavior; otherwise these three
                // settings are skipped and the height ratio is still handled.
                peekHeight = 9999
                isHideable = false
                skipCollapsed = isCancelableOnTouchOutside()
                val screenHeight = requireContext().getScreenHeight()
                getCollapsedHeightRatio()?.let { peekHeight = (screenHeight * it).toInt() }
                getExpandedHeightRatio()?.let { maxHeight = (screenHeight * it).toInt() }
            }
            getHeightRatio()?.let { ratio ->
                binding?.root?.let { rootView ->
                    if (ratio != 1.0f) {
                        // Example: screen height 2000 px and ratio 0.6 give a root height of 1200
                        // px; toInt drops any fraction.
                        rootView.layoutParams.height =
                            (rootView.context.getScreenHeight() * ratio).toInt()
                    } else {
                        (dialog as? BottomSheetDialog)?.findViewById<View>(R.id.v_internal_slide_handle)
                            ?.updateLayoutParams {
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure above, including a renamed field, is only logged under the subclass
            // name; the dialog keeps whatever settings were applied before the exception.
            LogUtil.logError(this.javaClass.simpleName, e.toString())
        }
    }

    /**
     * Shows the loading dialog from the main thread. Nothing happens when the fragment is not
     * added or the loading dialog has already been shown.
     */
    fun showLoadingDialog() {
        val mainHandler = HandlerThreads.getMainHandler()
        // Posting defers the work to the main thread even when called from it.
        mainHandler.post {
            if (!isAdded) {
                return@post
            }
            val fragmentManager = parentFragmentManager
            // One LoadingDialog per fragment, reused across calls.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog()
            }
            loadingDialog?.apply {
                // Each call resets the reused dialog: not cancelable, a no-op cancel callback, no
                // message, and old text cleared.
                cancelable = false
                setCancelable(false)
                onCancelCallback = {}
                message = null
                messageView?.text = null
                if (!isAdded && !loading && !fragmentManager.isStateSaved) {
                    loading = true
                    show(fragmentManager, null)
                }
            }
        }
    }

    /** Dismisses the loading dialog shown by [showLoadingDialog], on the main thread. */
    fun hideLoading() {
        HandlerThreads.getMainHandler().post {
            loadingDialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
            loadingDialog = null
            loading = false
        }
    }
}
