/*
 * Pairs a user game edit item binding with a MultiTypeAdapter, using the binding root as the row
 * view.
 */
package app.usergame.ui2

import androidx.recyclerview.widget.RecyclerView
import app.family.credit.MultiTypeAdapter
import app.binding.items.UserGameEditItemBinding

class UserGameAddViewHolder(
    val adapter: MultiTypeAdapter,
    val binding: UserGameEditItemBinding,
) : RecyclerView.ViewHolder(binding.getRoot())
