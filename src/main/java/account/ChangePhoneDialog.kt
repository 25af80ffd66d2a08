package account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.UiActionHandler
import app.home.roomlist.OwnerStoreSupplier
import app.result.LazyFactory
import app.ui.base.BaseDialogFragment
import app.ui.dispatch2.EventDispatcher
import app.view.setOnSafeClickListener

/**
 * Tells the user how to change the phone bound to the account: the change button starts phone
 * verification when the account may change it now, and the list offers the region's customer
 * service admins to contact. Argument "fromWallet": opened because a recharge was blocked.
 */
class ChangePhoneDialog : BaseDialogFragment<ChangePhoneDialogBinding>() {

    @get:JvmName("accountViewModelLazy") private val accountViewModel: ChangePhoneViewModel by LazyFactory.createViewModelLazy(
        this,
        ChangePhoneViewModel::class,
        OwnerStoreSupplier(28, OwnerStoreSupplier(27, this)),
        null
    )

    val adapter = CsAdminAdapter(this)

    /** Whether the dialog was opened from a blocked recharge rather than from the account screens. */
    val fromRechargeAbnormal: Boolean
        get() = arguments?.getBoolean("fromWallet") ?: false

    fun getAccountViewModel(): ChangePhoneViewModel = accountViewModel

    override fun getWidthRatio(): Float? = 0.8f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChangePhoneDialogBinding =
        ChangePhoneDialogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvCs.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCs.adapter = adapter
        accountViewModel.accountBindInfo.observe(viewLifecycleOwner) { info ->
            val itCode = info.itCode.orEmpty()
            val number = info.nationalNumber.orEmpty()
            binding.tvPhone.text = if (number.isEmpty()) "" else "+$itCode $number"
            binding.tvChange.setOnSafeClickListener(UiActionHandler(this, itCode, number, 3))
        }
        accountViewModel.csAdmins.observe(viewLifecycleOwner, EventDispatcher(29, this)::invoke)
        accountViewModel.load()
    }
}
