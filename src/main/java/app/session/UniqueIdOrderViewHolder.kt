/*
 * Holds a list row's root layout, its generated binding and an optional adapter reference, adding
 * no behavior of its own.
 */
package app.session

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import bindings.ItemUniqueIdOrderBinding

class UniqueIdOrderViewHolder(
    val adapter: MultiTypeAdapter?,
    itemView: ConstraintLayout,
    val binding: ItemUniqueIdOrderBinding
) : RecyclerView.ViewHolder(itemView) {

}
