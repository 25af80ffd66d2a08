/*
 * Click action that hands the bound bill item to the adapter's listener; row taps (kind 0) and
 * icon taps (kind 1) behave alike, and nothing happens while listener is null.
 */
package app.bills

import android.view.View
import com.telvilia.appbase.repository.wallet.proto.CurrencyWaterBillItem

class BillItemClickAction(
    val kind: Int,
    val adapter: BillAdapter,
    val item: CurrencyWaterBillItem,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (this.kind) {
            0 -> {
                adapter.listener?.onItemClick(item)
            }
            else -> {
                adapter.listener?.onItemClick(item)
            }
        }
    }
}
