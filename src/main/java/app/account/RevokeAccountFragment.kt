/*
 * A dialog fragment that inflates its own binding and hands the checkbox and revoke button to
 * listener objects. The cancel button only dismisses the dialog. The view model's revokeResult is
 * observed for as long as the view exists.
 */
package app.account

import accountui.PasswordVisibilityListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding2.RevokeAccountBinding
import app.chatroom.reception.FunctionObserver
import app.family.credit.ViewClickHandler
import app.ui.base.BaseDialogFragment
import app.view.setOnSafeClickListener

class RevokeAccountFragment : BaseDialogFragment<RevokeAccountBinding>() {
    private val dimAmount: Float? = 0.79f
    val viewModel by viewModels<DeleteAccountDialogViewModel>()

    /**
     * The base class receives the fixed 0.79 held in dimAmount as its width ratio.
     */
    override fun getWidthRatio(): Float? = dimAmount

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RevokeAccountBinding {
        // Passing false leaves the inflated root unattached to container.
        return RevokeAccountBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If binding is null, no click or check listeners are set, but the observer below is still
        // registered.
        binding?.apply {
            checkboc.setOnCheckedChangeListener(PasswordVisibilityListener(1, this))
            tvRevokeAccount.setOnSafeClickListener(ViewClickHandler(this, 2, this@RevokeAccountFragment))
            tvCancel.setOnSafeClickListener {
                this@RevokeAccountFragment.dismiss()
            }
        }
        // Tying the observer to viewLifecycleOwner ends it when the view is destroyed, and each
        // onViewCreated registers it again.
        viewModel.revokeResult.observe(viewLifecycleOwner, FunctionObserver(DeleteAccountResultListener(this, 1)))
    }
}
