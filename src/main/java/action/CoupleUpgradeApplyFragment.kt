/*
 * Shows a dialog for a relation upgrade apply message and lets the user accept or decline it.
 * onCreate copies the "applyMsg" and "applyMsgSimple" arguments into the ViewModel. onViewCreated
 * wires both buttons and the data observer to ApplyActionListener instances with kinds 0, 1 and 2.
 * Because postValue delivers the simple message later on the main thread, pressing accept or
 * reject before it arrives sees a null value and fails with -1.
 */
package action

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.base.BaseDialogFragment
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import app.confirm.ClickActionDispatcher
import databinding.CoupleUpgradeApplyBinding
import app.view.setOnSafeClickListener

/**
 * Dialog for displaying couple relation upgrade apply msg Apply.
 *
 */
class CoupleUpgradeApplyFragment : BaseDialogFragment<CoupleUpgradeApplyBinding>() {

    override fun getWidthRatio(): Float? {
        return 0.8f
    }

    @JvmField
    var helper: ClickActionDispatcher? = null

    val viewModel by viewModels<CoupleUpgradeApplyViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.applySysMsg = arguments?.getParcelable<ApplySysMsg>("applyMsg")
        viewModel.applyMsgSimpleMutable.postValue(arguments?.getParcelable<ApplyMsgSimple>("applyMsgSimple"))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoupleUpgradeApplyBinding {
        return CoupleUpgradeApplyBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            btnAccept.setOnSafeClickListener(ApplyActionListener(this@CoupleUpgradeApplyFragment, 0))
            btnDecline.setOnSafeClickListener(ApplyActionListener(this@CoupleUpgradeApplyFragment, 1))
        }

        viewModel.applyMsgSimple.observe(viewLifecycleOwner, ApplyActionListener(this, 2))
    }

}
