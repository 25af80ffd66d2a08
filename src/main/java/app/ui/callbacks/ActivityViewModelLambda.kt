/*
 * Supplies, on each invoke, the wallet fragment's host activity's ViewModelStore when kind is 0,
 * or otherwise that activity's default ViewModelProvider factory.
 */
package app.ui.callbacks

import com.telvilia.vgo.module.wallet.WalletFragment

class ActivityViewModelLambda(
    val fragment: WalletFragment,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelProviderFactory
        }
    }
}
