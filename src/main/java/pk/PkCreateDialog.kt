/*
 * Dialog for creating a PK. It inflates its layout, checks that every required child exists and
 * wraps them in an AccountManageBinding. When the view is created, it restores any chosen duration
 * and observes viewModel.message with PkDialogCallbacks kind 2, which fills the duration options
 * and stats. Two clicks are wired: sixth starts the PK (kind 0) and first opens the duration popup
 * (kind 1). The view model is scoped to the host activity through PkViewModelOwnerLambda. The
 * popup and loadingDialog fields are shared with PkDialogCallbacks and FeeOptionAdapter.
 */
package pk

import android.graphics.drawable.ColorDrawable
import app.view.ViewUtils
import views.ViewLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.binding.AccountManageBinding
import app.ui.dialog.LoadingDialog
import chatroom.pk.ErrorCodeViewModel
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import timepopup.PkTimeItem

class PkCreateDialog : DialogFragment() {
    /**
     * Kinds 0 and 1 return the activity's ViewModelStore and default factory, so other fragments
     * of the same activity share this instance. The casts are unchecked because the lambda is
     * declared as () -> Any.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: ErrorCodeViewModel by createViewModelLazy(
        ErrorCodeViewModel::class,
        PkViewModelOwnerLambda(this, 0) as () -> ViewModelStore,
        factoryProducer = PkViewModelOwnerLambda(this, 1) as () -> ViewModelProvider.Factory
    )
    /**
     * Null before onCreateView and after onDestroyView; every user checks it first.
     */
    var binding: AccountManageBinding? = null
    /**
     * Stays empty until the kind 2 observer fills it, so a popup opened earlier lists nothing.
     */
    var minuteOptions: ArrayList<PkTimeItem> = ArrayList()
    /**
     * Set when the duration popup opens and dismissed by FeeOptionAdapter kind 0.
     */
    var popup: QMUIPopup? = null
    /**
     * Created lazily by the start click and cleared by dismissLoadingDialog.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = true
        // Colour 0 is fully transparent, so only the layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog?.window?.setWindowAnimations(2131951856)
        val view = inflater.inflate(2131559164, container, false)
        // Holds the id of the first required child view that is missing.
        var id = 2131362267
        // Each lookup first updates id, so the exception below names the first missing view.
        val content = ViewLookup.findChildViewById(2131362267, view) as ConstraintLayout?
        if (content != null) {
            id = 2131363186
            // These two children are checked for presence but not kept in the binding.
            if (ViewLookup.findChildViewById(2131363186, view) as ImageView? != null) {
                id = 2131364295
                if (ViewLookup.findChildViewById(2131364295, view) as TextView? != null) {
                    id = 2131364959
                    val negativeText = ViewLookup.findChildViewById(2131364959, view) as TextView?
                    if (negativeText != null) {
                        id = 2131364960
                        val tips = ViewLookup.findChildViewById(2131364960, view) as TextView?
                        if (tips != null) {
                            id = 2131365120
                            val subtitle = ViewLookup.findChildViewById(2131365120, view) as TextView?
                            if (subtitle != null) {
                                id = 2131365186
                                val message = ViewLookup.findChildViewById(2131365186, view) as TextView?
                                if (message != null) {
                                    id = 2131365241
                                    val title = ViewLookup.findChildViewById(2131365241, view) as TextView?
                                    if (title != null) {
                                        id = 2131365342
                                        val positiveText = ViewLookup.findChildViewById<View>(2131365342, view)
                                        if (positiveText != null) {
                                            // The inflated layout's top-level view must be a
                                            // LinearLayout, or this cast throws.
                                            val root = view as LinearLayout
                                            binding = AccountManageBinding(
                                                root, content, negativeText, tips, subtitle,
                                                message, title, positiveText
                                            )
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id still holds that lookup's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the dialog from holding views past their lifecycle; callbacks
        // null-check it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A request kept in the activity-scoped view model refills the duration label when the
        // dialog is shown again.
        val request = viewModel.request
        if (request != null) {
            viewModel.request = request
            val binding = binding
            if (binding != null) {
                (binding.third as TextView).text = request.minutes.toString()
            }
        }
        // Bound to viewLifecycleOwner, the observer is removed when the view is destroyed.
        viewModel.message.observe(viewLifecycleOwner, Observer<Any?>(PkDialogCallbacks(this, 2)))
        val binding2 = binding
        if (binding2 != null) {
            // The sixth view starts the PK with the chosen duration.
            ViewUtils.setOnSafeClickListener(binding2.sixth as TextView, PkDialogCallbacks(this, 0))
        }
        val binding3 = binding
        if (binding3 != null) {
            // The first view opens the duration popup anchored on binding.second.
            ViewUtils.setOnSafeClickListener(binding3.first as ConstraintLayout, PkDialogCallbacks(this, 1))
        }
    }

    fun dismissLoadingDialog() {
        // The loading dialog is dismissed only while both fragments are added, but the reference
        // is cleared in every case so the next start click creates a new one.
        if (isAdded) {
            val current = loadingDialog
            if (current != null && current.isAdded) {
                loadingDialog?.dismiss()
            }
        }
        loadingDialog = null
    }
}
