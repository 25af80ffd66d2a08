package app.relation.ui

import androidx.recyclerview.widget.RecyclerView
import relationbinding.RelationCardBinding
import app.prop.store.MultiTypeAdapter

/**
 * A relation card row of the prop-store list (its last variant): the card view inside the row's binding.
 */
class RelationViewHolder(
    val adapter: MultiTypeAdapter,
    val binding: RelationCardBinding
) : RecyclerView.ViewHolder(binding.root)
