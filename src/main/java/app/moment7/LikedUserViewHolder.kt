package app.moment7

import androidx.recyclerview.widget.RecyclerView
import app.media.effect.LikedUserItemBinding

/**
 * Keeps the adapter so a bound row can reach its click listener.
 */
class LikedUserViewHolder(
    val adapter: LikedUsersAdapter,
    val binding: LikedUserItemBinding
) : RecyclerView.ViewHolder(binding.root)
