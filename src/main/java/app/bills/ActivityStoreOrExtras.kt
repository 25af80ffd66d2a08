/*
 * Acts as a lazy producer that returns the BillsActivity's ViewModelStore when type is 0 and its
 * default creation extras otherwise.
 */
package app.bills

import com.telvilia.vgo.module.wallet.bills.BillsActivity

class ActivityStoreOrExtras(
    val activity: BillsActivity,
    val type: Int
) : (() -> Any) {
    override fun invoke(): Any = when(type) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
