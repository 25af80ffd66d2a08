package app.moment7

import androidx.recyclerview.widget.u0_2
import app.media.effect.ActivityShareBinding

/**
 * Keeps the adapter so a bound row can reach its click listener.
 */
class LikedUserViewHolder(
    val adapter: LikedUsersAdapter,
    val binding: ActivityShareBinding
) : u0_2(binding.root)
