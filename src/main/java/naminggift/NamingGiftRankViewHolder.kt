package naminggift

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import common.NamingGiftRankItemBinding

/** One row of a naming-gift rank list; the adapter binds the row through [binding]. */
class NamingGiftRankViewHolder(
    root: ConstraintLayout,
    val binding: NamingGiftRankItemBinding,
) : RecyclerView.ViewHolder(root)
