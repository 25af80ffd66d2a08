/*
 * Shows a bottom sheet for buying a store item with the user's coin balance. Four view model
 * LiveData streams and five buttons are each bound to a StoreActionCallback whose type number
 * selects its branch, so the numbers here must match that class. When selectedItem is set before
 * the view is created, it is copied into the view model and the account info is fetched in the
 * view model's scope. Observers use viewLifecycleOwner, so they stop with the view.
 */
package payment.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.util4.ErrorHandler
import app.binding2.PayFromAccountBinding
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.ui.dialog.BaseBindingFragment
import app.view.setOnSafeClickListener
import app.wallet.WalletApi
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import com.telvilia.appbase.repository.wallet.proto.GetUserAccountInfoResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PayFromAccountBottomSheet : BaseBindingFragment<PayFromAccountBinding>() {

    private val viewModel by viewModels<PayFromAccountViewModel>()

    /**
     * Lets StoreActionCallback and StoreDialogAction reach the fragment-scoped view model.
     */
    fun getPayViewModel() = viewModel

    /**
     * Must be set before onViewCreated to take effect. It is also read directly for the price in
     * the buy confirmation title.
     */
    var selectedItem: StoreUniqueIdItem? = null
    /**
     * Invoked only when a close event carries true, just before the sheet dismisses.
     */
    var onDismiss: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PayFromAccountBinding {
        return PayFromAccountBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.storeItem.observe(
            viewLifecycleOwner,
            Observer(
                StoreActionCallback(
                    this,
                    5,
                ),
            ),
        )
        viewModel.coinsInfo.observe(
            viewLifecycleOwner,
            Observer(
                StoreActionCallback(
                    this,
                    6,
                ),
            ),
        )
        viewModel.dialogEvent.observe(
            viewLifecycleOwner,
            Observer(
                StoreActionCallback(
                    this,
                    7,
                ),
            ),
        )
        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            Observer(
                StoreActionCallback(
                    this,
                    8,
                ),
            ),
        )

        // Inside apply the view model is the nearest receiver, so selectedItem below is its
        // LiveData, not this field. A null field skips both the post and the account request.
        selectedItem?.let { item ->
            viewModel.apply {
                selectedItem.postValue(item)
                viewModelScope.launch {
                    val request = BaseRequestEmpty()
                    val result = b_2.o(Dispatchers.IO, "getUserAccountInfo") {
                        WalletApi.getUserAccountInfo(request)
                    }
                    if (result is ApiSuccess<*>) {
                        // postValue hands the value to the main thread. The cast assumes the
                        // success data is a GetUserAccountInfoResult.
                        accountInfo.postValue(result.data as GetUserAccountInfoResult)
                    } else {
                        ErrorHandler.toastResult(result)
                        LogUtil.logError("PayFromAccountBottomViewModel", "getUserAccountInfo failed $result")
                    }
                }
            }
        }

        // Close and cancel (0, 1) only dismiss. Recharge and top up (2, 3) open the wallet first.
        // Buy (4) checks the balance.
        binding?.closeButton?.setOnSafeClickListener(
            StoreActionCallback(
                this,
                0,
            ),
        )
        binding?.cancelButton?.setOnSafeClickListener(
            StoreActionCallback(
                this,
                1,
            ),
        )
        binding?.rechargeButton?.setOnSafeClickListener(
            StoreActionCallback(
                this,
                2,
            ),
        )
        binding?.topUpButton?.setOnSafeClickListener(
            StoreActionCallback(
                this,
                3,
            ),
        )
        binding?.buyButton?.setOnSafeClickListener(
            StoreActionCallback(
                this,
                4,
            ),
        )
    }
}
