/*
 * Holds one store grid row: its ConditionalViewBinding, plus the MultiItemAdapter whose auxItems
 * the bind step compares against to mark the selected item.
 */
package store

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ConditionalViewBinding

class StoreItemViewHolder(
    val adapter: MultiItemAdapter,
    itemView: ConstraintLayout,
    val binding: ConditionalViewBinding,
) : RecyclerView.ViewHolder(itemView)
