/*
 * Acts as a lazy producer that returns the BillsActivity's default ViewModelProvider.Factory each
 * time it is invoked.
 */
package app.bills

import androidx.lifecycle.ViewModelProvider
import com.telvilia.vgo.module.wallet.bills.BillsActivity

class ActivityViewModelFactory(
    val activity: BillsActivity
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
