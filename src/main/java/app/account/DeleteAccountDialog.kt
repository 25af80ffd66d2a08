/*
 * Shows the delete-account confirmation dialog: on view creation it loads the remaining days into
 * its view model, observes remainDays and revokeResult, wires the cancel and confirm clicks and
 * starts the confirm-button countdown. Every callback is a DeleteAccountClickListener keyed by
 * position.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseDialogFragment
import databinding.DialogDeleteAccountBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.view.setOnSafeClickListener

@Suppress("UNCHECKED_CAST")
class DeleteAccountDialog : BaseDialogFragment<DialogDeleteAccountBinding>() {

    val viewModelLazy: Lazy<DeleteAccountDialogViewModel>

    init {
        // Position 0 returns this fragment and position 1 reads its viewModelStore through that
        // supplier, so the view model lives in this dialog's own store.
        val ownerProducer = ViewModelStoreSupplier(0, this)
        viewModelLazy = createViewModelLazy(
            DeleteAccountDialogViewModel::class,
            ViewModelStoreSupplier(1, ownerProducer) as () -> ViewModelStore,
            factoryProducer = null
        )
    }

    private val widthRatio: Float? = 0.79f

    override fun getWidthRatio(): Float? = widthRatio

    override fun onDestroyView() {
        super.onDestroyView()

        // CountdownCoroutine and the remainDays observer update views only through binding, so
        // nulling it makes them skip the gone view.
        binding = null
    }

    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): DialogDeleteAccountBinding {
        val binding = DialogDeleteAccountBinding.inflate(layoutInflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = viewModelLazy.value
        viewModel.viewModelScope.launch(block = LoadValueCoroutine(viewModel))

        viewModelLazy.value.remainDays.observe(viewLifecycleOwner,
            Observer(DeleteAccountClickListener(this, 0)))

        viewModelLazy.value.revokeResult.observe(viewLifecycleOwner,
            Observer(DeleteAccountClickListener(this, 1)))

        binding?.apply {
            // 30 is shown until remainDays delivers the loaded value.
            btnLogout.text = getString(2131886161, 30)
            tvCancel.setOnSafeClickListener(DeleteAccountClickListener(this@DeleteAccountDialog, 2))
            tvConfirm.setOnSafeClickListener(DeleteAccountClickListener(this@DeleteAccountDialog, 3))
        }

        // lifecycleScope outlives the view, which is why the nulled binding matters.
        lifecycleScope.launch(Dispatchers.Main, block = CountdownCoroutine(this))
    }
}
