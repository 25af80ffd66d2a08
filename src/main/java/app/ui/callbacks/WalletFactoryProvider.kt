/*
 * Returns the wallet activity's default ViewModel factory on every call.
 */
package app.ui.callbacks

import com.telvilia.vgo.module.wallet.WalletActivity

class WalletFactoryProvider(val activity: WalletActivity) : Function0<Any?> {
    override fun invoke(): Any? = this.activity.defaultViewModelProviderFactory
}
