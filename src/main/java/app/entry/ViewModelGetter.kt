/*
 * Returns the activity's ViewModelStore for kind 0 and its default creation extras for any other
 * kind.
 */
package app.entry

import com.telvilia.vgo.module.wallet.diamond.DiamondExchangeActivity

internal class ViewModelGetter(
    private val activity: DiamondExchangeActivity,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
