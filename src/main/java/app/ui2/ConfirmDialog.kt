/*
 * Configurable confirm dialog with an optional title, a message, optional tips and one or two
 * buttons. The texts and the touch-outside flag can come from arguments in onCreate or be set as
 * properties, while the callbacks and dismiss flags can only be set as properties. onViewCreated
 * fills the binding made by createBinding and hides empty parts. It wires each button to run its
 * callback and then dismiss, unless that button's dismiss flag is false.
 */
package app.ui2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.binding.ConfirmDialogBinding
import app.ui.base.BaseDialogFragment
import com.telvilia.vgo.R
import app.view.setOnSafeClickListener

class ConfirmDialog : BaseDialogFragment<ConfirmDialogBinding>() {

    /**
     * Dialog title
     */
    var title: String? = null

    /**
     * Dialog content message
     */
    var message: String? = null

    /**
     * Dialog content tips
     */
    var tips: String? = null

    /**
     * Positive button text
     */
    var positiveText: String? = null

    /**
     * Negative button text
     */
    var negativeText: String? = null

    /**
     * Positive button callback
     */
    var positiveCallback: ((dialog: Dialog?) -> Unit)? = null

    /**
     * Negative button callback
     */
    var negativeCallback: ((dialog: Dialog?) -> Unit)? = null

    /**
     * Supplies 0.85 as the width ratio to BaseDialogFragment.
     */
    override fun getWidthRatio(): Float? = 0.85f

    /**
     * Whether to dismiss dialog when touch outside
     */
    var canceledOnTouchOutside: Boolean = true

    /**
     * Whether to dismiss dialog when positive button clicked
     */
    var dismissOnPositive: Boolean = true

    /**
     * Whether to dismiss dialog when negative button clicked
     */
    var dismissOnNegative: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, each text field is replaced by its key's value, so a missing key
        // sets the field to null even if the property was set earlier. A missing touch-outside key
        // gives true.
        arguments?.apply {
            title = getString("title")
            message = getString("message")
            tips = getString("tips")
            positiveText = getString("positive_text")
            negativeText = getString("negative_text")
            canceledOnTouchOutside = getBoolean("canceled_on_touch_outside", true)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            tvTitle.text = title
            tvTitle.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
            tvMessage.text = message
            tvTips.text = tips
            tvTips.visibility = if (tips.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The negative button appears when either its text or its callback is set, and falls
            // back to the cancel string for its text. Otherwise the button and the divider are
            // hidden.
            if (negativeText != null || negativeCallback != null) {
                btnNegative.visibility = View.VISIBLE
                dividerView.visibility = View.VISIBLE
                btnNegative.text = negativeText ?: getString(R.string.cancel)
                btnNegative.setOnSafeClickListener {
                    negativeCallback?.invoke(dialog)
                    if (dismissOnNegative) {
                        dismiss()
                    }
                }
            } else {
                btnNegative.visibility = View.GONE
                dividerView.visibility = View.GONE
            }
            // The positive button is always shown, with the ok string as its fallback text.
            // Callbacks receive the dialog, which may be null, and run before any dismiss.
            btnPositive.text = positiveText ?: getString(R.string.ok)
            btnPositive.setOnSafeClickListener {
                positiveCallback?.invoke(dialog)
                if (dismissOnPositive) {
                    dismiss()
                }
            }
            dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        }
    }


}
