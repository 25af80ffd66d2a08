/*
 * A confirmation dialog, 0.79 of the width, that shows a fee message built from the "familyName"
 * and "fee" arguments. Confirming runs onConfirm and then dismisses, and cancelling only
 * dismisses. createBinding inflates the layout and resolves the cancel, content and confirm views.
 * onViewCreated then fills in and wires those views.
 */
package ui.feedialog

import com.telvilia.vgo.R
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import databinding.FeeDialogBinding
import app.ui.base.BaseDialogFragment
import app.view.setOnSafeClickListener

class FeeDialogFragment : BaseDialogFragment<FeeDialogBinding>() {
    override fun getWidthRatio(): Float? = 0.79f
    var onConfirm: (() -> Unit)? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding once the view is destroyed, so the fragment stops referencing the old
        // views.
        binding = null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FeeDialogBinding {
        val view = inflater.inflate(2131558703, container, false)
        // Views are looked up in the order cancel, content, confirm. missingId advances with each
        // success, so the exception names the first missing view.
        var missingId = 2131364511
        val cancel = ViewLookup.findChildViewById(2131364511, view) as TextView?
        if (cancel != null) {
            missingId = 2131364784
            val content = ViewLookup.findChildViewById(2131364784, view) as TextView?
            if (content != null) {
                missingId = 2131364946
                val confirm = ViewLookup.findChildViewById(2131364946, view) as TextView?
                if (confirm != null) {
                    return FeeDialogBinding(view as LinearLayout, cancel, content, confirm)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no binding, the view is left untouched.
        val binding = binding ?: return
        // A missing "fee" key formats as 0 because getInt defaults to 0. A missing arguments
        // bundle passes null for both values.
        binding.tvContent.text = getString(R.string.fee_family_name).format( arguments?.getString("familyName"), arguments?.getInt("fee"))
        binding.tvConfirm.text = getString(R.string.rebuy_title).format(arguments?.getInt("fee"))
        // onConfirm runs before dismiss, so the callback executes while the dialog is still
        // showing.
        binding.tvConfirm.setOnSafeClickListener {
            onConfirm?.invoke()
            dismiss()
        }
        binding.tvCancel.setOnSafeClickListener {
            dismiss()
        }
    }
}
