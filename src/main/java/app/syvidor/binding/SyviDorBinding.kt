/*
 * Exposes the amount text view and the divider view taken from an ItemFeePriceBinding.
 */
package app.syvidor.binding

import android.view.View
import android.widget.TextView
import app.ui.binding.ItemFeePriceBinding

class SyviDorBinding(binding: ItemFeePriceBinding) {

    val amountView: TextView = binding.tvAmount

    val dividerView: View = binding.viewDividerLine
}
