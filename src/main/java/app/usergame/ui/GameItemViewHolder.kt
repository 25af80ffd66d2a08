/*
 * Pairs a MultiTypeAdapter with an inflated AvatarBadgeBinding, whose root becomes the recycled
 * item view.
 */
package app.usergame.ui

import androidx.recyclerview.widget.RecyclerView
import app.binding2.AvatarBadgeBinding
import app.prop.store.MultiTypeAdapter

class GameItemViewHolder(
    val adapter: MultiTypeAdapter,
    val binding: AvatarBadgeBinding,
) : RecyclerView.ViewHolder(binding.root)
