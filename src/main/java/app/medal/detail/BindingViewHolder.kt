/*
 * Holds an avatar image binding for a MedalMountAdapter row, together with that owning adapter.
 */
package app.medal.detail

import androidx.recyclerview.widget.RecyclerView
import room.search.MedalMountAdapter
import app.ui.binding.AvatarImageBinding

class BindingViewHolder(
    val owner: MedalMountAdapter,
    val binding: AvatarImageBinding
) :
    RecyclerView.ViewHolder(binding.root)
