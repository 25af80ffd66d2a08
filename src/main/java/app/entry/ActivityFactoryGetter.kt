/*
 * Supplies the activity's default ViewModel provider factory each time it is invoked as a
 * no-argument function.
 */
package app.entry

import com.telvilia.vgo.module.wallet.diamond.DiamondExchangeActivity

internal class ActivityFactoryGetter(
    private val activity: DiamondExchangeActivity,
) : () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
