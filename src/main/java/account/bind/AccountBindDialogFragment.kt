/*
 * A dialog that shows either a change-phone or a change-email prompt, depending on its "type"
 * argument, and reads bound-account details from the activity-scoped AccountManageViewModel.
 * onCreate reads the type, and onViewCreated fills in the text and wires the cancel and confirm
 * buttons. The cancel button and onCancel log analytics events. Type 0 has two outcomes: with no
 * next-change time, confirm goes to PhoneClickAction; with a time set, the dialog shows a limit
 * tip, and confirm only reports and dismisses.
 */
package account.bind

import com.telvilia.vgo.R
import listeners.CallbackDispatcher as FragmentClickAction
import analytics.Analytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewbinding.ViewBinding
import app.account.viewmodel.AccountManageViewModel
import app.binding2.FragmentAccountBindBinding
import app.ui.base.BaseDialogFragment
import app.util2.TimeUtils
import com.bumptech.glide.load.engine.i_2
import phone.PhoneClickAction
import app.view.setOnSafeClickListener

class AccountBindDialogFragment : BaseDialogFragment<FragmentAccountBindBinding>() {
    // Shares the view model of the hosting activity
    @Suppress("UNCHECKED_CAST")
    val viewModel: AccountManageViewModel by createViewModelLazy(
            AccountManageViewModel::class,
            ActivityViewModelLookup(this, 0) as () -> ViewModelStore,
            factoryProducer = ActivityViewModelLookup(this, 1) as () -> ViewModelProvider.Factory
    )

    /**
     * Stays null when there are no arguments. A bundle without a "type" key yields 0, because
     * Bundle.getInt defaults to 0.
     */
    var type: Int? = null

    override fun getWidthRatio(): Float? = 0.8f

    override fun getDimAmount(): Float? = 0.3f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getInt("type")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAccountBindBinding {
        return FragmentAccountBindBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With a null type, the method returns before any listener is wired, so not even the
        // cancel button responds.
        val dialogType = type ?: return
        // Falls back to 30 when the bind info or its period is null.
        val changeBindMobilePeriod = viewModel.accountBindInfo.value?.changeBindMobilePeriod ?: 30
        val email = viewModel.accountBindInfo.value?.email
        val itCode = viewModel.accountBindInfo.value?.itCode
        // The phone string is plain concatenation, so itCode "44" and nationalNumber "7700" give
        // "447700".
        val phone = itCode + viewModel.accountBindInfo.value?.nationalNumber
        binding?.also { binding ->
            binding.tvCancel.setOnSafeClickListener(DialogButtonClickListener(this, 0))
            val tvTitle = binding.tvTitle
            val tvSubmit = binding.tvConfirm
            val tvDesc = binding.tvDesc
            val tvTip = binding.tvTip
            // Types other than 0 and 1 keep the layout's default texts and leave confirm without a
            // listener.
            when (dialogType) {
                0 -> {
                    tvTitle.text = getString(R.string.common_change_phone_number)
                    // A null next-change time means no waiting period applies: the plain
                    // description is shown, confirm opens PhoneClickAction kind 3, and the return
                    // skips the limit text and tip below.
                    val leastDays = viewModel.accountBindInfo.value?.nextChangeMobileTimeMillis ?: run {
                        tvDesc.text = getString(R.string.change_phone_dialog_desc, changeBindMobilePeriod.toString())
                        tvSubmit.setOnSafeClickListener(PhoneClickAction(this, phone, itCode, 3))
                        return
                    }
                    tvDesc.text =
                            getString(R.string.change_phone_limit_dialog_desc, changeBindMobilePeriod.toString())
                    tvTip.visibility = View.VISIBLE
                    tvTip.text =
                            getString(R.string.common_change_phone_number_least,
                                    TimeUtils.formatDateTimeSeconds(leastDays))
                    // In the limited case, confirm does not start a change:
                    // DialogButtonClickListener kind 1 reports a type "1" click and dismisses.
                    tvSubmit.setOnSafeClickListener(DialogButtonClickListener(this, 1))
                    Analytics.logEvent("account_change_phone_limit_dialog_show")
                }
                1 -> {
                    tvTitle.text = getString(R.string.change_email)
                    tvDesc.text = getString(R.string.change_email_dialog_desc)
                    // Confirm hands the current email, which may be null, to FragmentClickAction
                    // with action code 26.
                    tvSubmit.setOnSafeClickListener(FragmentClickAction(this, 26, email))
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Any type other than 0, including null, logs the email event; this mirrors the cancel
        // button in DialogButtonClickListener kind 0.
        if (type == null || type != 0) {
            Analytics.logEvent("account_unbind_email_dialog_show", "type", "2")
        } else {
            Analytics.logEvent("account_change_phone_dialog_click", "type", "2")
        }
    }
}
