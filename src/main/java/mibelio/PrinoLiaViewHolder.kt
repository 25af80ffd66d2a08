package mibelio

import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.binding2.ImageTitleCardBinding

/**
 * This holder wraps one ImageTitleCardBinding row, and its root becomes the item view.
 */
class PrinoLiaViewHolder(val owner: MultiTypeAdapter?, val binding: ImageTitleCardBinding) :
    RecyclerView.ViewHolder(binding.root)
