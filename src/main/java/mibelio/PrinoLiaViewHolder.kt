package mibelio

import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.binding2.CardBinding2

/**
 * This holder wraps one CardBinding2 row, and its root becomes the item view.
 */
class PrinoLiaViewHolder(val owner: MultiTypeAdapter?, val binding: CardBinding2) :
    RecyclerView.ViewHolder(binding.root)
