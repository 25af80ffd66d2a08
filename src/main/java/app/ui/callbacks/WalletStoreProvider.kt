/*
 * Returns the wallet activity's ViewModel store for kind 0, and its default creation extras for
 * any other kind.
 */
package app.ui.callbacks

import com.telvilia.vgo.module.wallet.WalletActivity

class WalletStoreProvider(
    val activity: WalletActivity,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> this.activity.viewModelStore
        else -> this.activity.defaultViewModelCreationExtras
    }
}
