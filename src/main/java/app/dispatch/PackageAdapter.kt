/*
 * Lists prop price packages as selectable rows, each showing its days and, when enabled, a
 * discount label. The selection is stored in `selectedPosition`. Row clicks reach
 * `ActionClickListener` with kind 0, which updates the selection, rebinds all rows and calls
 * `selectionCallback`. `setItems` replaces the list and selects its last entry.
 */
package app.dispatch

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintDualTextBinding
import com.telvilia.appbase.repository.prop.proto.PropPricePackage

class PackageAdapter(
    val showDiscount: Boolean,
) : RecyclerView.Adapter<PackageViewHolder>() {

    val items = ArrayList<PropPricePackage>()
    var selectionCallback: ((PropPricePackage) -> Unit)? = null
    /**
     * -1 means no selection; `setItems` sets it to the last index.
     */
    var selectedPosition = -1
    fun setItems(list: List<PropPricePackage>) {
        items.clear()
        items.addAll(list)
        // The last package becomes selected (-1 for an empty list), and the callback receives
        // it. An empty list fires no callback.
        selectedPosition = items.lastIndex
        if (items.isNotEmpty()) {
            selectionCallback?.invoke(items.last())
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val item = items[position]
        // Both texts are cleared and the discount hidden first, because holders are reused and
        // would otherwise keep the previous row's values.
        holder.daysView.apply {
            text = null
        }
        holder.offView.apply {
            visibility = View.INVISIBLE
            text = null
        }
        holder.itemView.apply {
            holder.daysView.text = context.getString(2131886435).format(item.day)
            // The discount appears only when the adapter allows it and the package's
            // `displayDiscount` is above zero.
            if (holder.adapter.showDiscount && item.displayDiscount > 0) {
                holder.offView.apply {
                    visibility = View.VISIBLE
                    text = holder.itemView.context.getString(2131886321).format(item.displayDiscount)
                }
            }

            val adapter = holder.adapter
            val prop = item
            // The selected row gets white text on a tinted background; other rows get grey text
            // and no tint.
            if (adapter.selectedPosition == position) {
                holder.daysView.setTextColor(Color.WHITE)
                holder.daysView.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#2CB9B0"))
            } else {
                run {
                    holder.daysView.setTextColor(Color.parseColor("#8B8B8B"))
                }
                holder.daysView.backgroundTintList = null
            }

            // Kind 0 with this adapter and the row's package makes a click select the row.
            setOnClickListener(ActionClickListener(position, 0, adapter, prop))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackageViewHolder {
        val binding = ConstraintDualTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PackageViewHolder(adapter = this@PackageAdapter, binding = binding)
    }

    /** The selection callback under the purchase sheet's name. */
    var onPriceSelected: ((PropPricePackage) -> Unit)?
        get() = selectionCallback
        set(value) {
            selectionCallback = value
        }

    /** Row of the selected package, -1 when none. */
    val selectedIndex: Int
        get() = selectedPosition
}
