package app.usergame.ui2

import androidx.recyclerview.widget.RecyclerView
import app.family.credit.MultiTypeAdapter
import app.binding2.MultiLayoutBinding

/**
 * Row holder for the add entry; it keeps the adapter so the row can reach the list state.
 */
class UserGameAddViewHolder(
    val adapter: MultiTypeAdapter,
    val binding: MultiLayoutBinding,
) : RecyclerView.ViewHolder(binding.getRoot())
