package app.account

import androidx.lifecycle.ViewModelStore

// Even positions return the owning fragment, odd positions the view model store of the owner supplied by the wrapped supplier.
class ViewModelStoreSupplier(
    private val position: Int,
    private val owner: Any
) : () -> Any {

    /**
     * Odd positions unwrap a nested supplier, so position 1 needs an owner built at position 0,
     * and the last branch one built at position 2.
     */
    override fun invoke(): Any = when (position) {
        0 -> owner as DeleteAccountDialog
        1 -> {
            val viewModelStore: ViewModelStore =
                ((owner as ViewModelStoreSupplier).owner as DeleteAccountDialog).viewModelStore
            viewModelStore
        }
        2 -> owner as RevokeAccountFragment
        else -> {
            val viewModelStore: ViewModelStore =
                ((owner as ViewModelStoreSupplier).owner as RevokeAccountFragment).viewModelStore
            viewModelStore
        }
    }
}
