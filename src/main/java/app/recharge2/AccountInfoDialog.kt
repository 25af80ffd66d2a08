/*
 * Shows an account id, read from the "accountId" argument, inside a formatted string resource,
 * with a cancel button that only closes the dialog and a confirm button that opens a message
 * dialog and then closes this one.
 */
package app.recharge2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.AccountInfoBinding
import app.ui.base.BaseDialogFragment
import app.ui2.DialogHelper
import com.telvilia.vgo.R
import app.view.setOnSafeClickListener

class AccountInfoDialog : BaseDialogFragment<AccountInfoBinding>() {
    private val dimAlpha: Float? = 0.79F

    /**
     * The base class receives dimAlpha's 0.79 through this width-ratio hook.
     */
    override fun getWidthRatio(): Float? = dimAlpha

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AccountInfoBinding {
        return AccountInfoBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument is read with no default, so a missing "accountId" key passes null into the
        // format.
        binding?.accountIdView?.text =
            String.format(getString(R.string.account_id_format), arguments?.getString("accountId"))

        binding?.cancelView?.setOnSafeClickListener {
            dismiss()
        }

        binding?.confirmView?.setOnSafeClickListener {
            // The message dialog is opened before dismiss runs, using the clicked view's context.
            DialogHelper.showMessageDialog(
                it.context,
                it.context.resources.getString(R.string.binded_payment_method_will_be_removed),
                { },
                true,
                null,
            )
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the base class's binding so the destroyed view is not kept; the null-safe calls
        // above then do nothing.
        binding = null
    }
}
