/*
 * Holds one price row's days and discount text views, plus the adapter that created it, which
 * `onBindViewHolder` reads for the discount setting and the selection.
 */
package app.dispatch

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintDualTextBinding

class PackageViewHolder(
    adapter: PackageAdapter,
    binding: ConstraintDualTextBinding
) : RecyclerView.ViewHolder(binding.root) {

    val adapter: PackageAdapter = adapter
    val daysView: TextView = binding.textView1
    val offView: TextView = binding.textView2
}
