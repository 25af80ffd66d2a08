package app.taltenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BaseDialogFragment
import app.ui.binding.ValnoToRuleDialogBinding
import app.view.setOnSafeClickListener
import store2.DispatchLambda

/** The red-packet rules, shown from the rules button of [ValnoToDialogFragment]. */
class ValnoToRuleDialog : BaseDialogFragment<ValnoToRuleDialogBinding>() {

    override fun getWidthRatio(): Float? = 0.8F

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ValnoToRuleDialogBinding {
        return ValnoToRuleDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The close button dismisses the dialog (DispatchLambda kind 21).
        binding?.ivClose?.setOnSafeClickListener(DispatchLambda(21, this))
    }
}
