/*
 * Holds one row's inflated binding together with the adapter that created it.
 */
package app.friend.list

import androidx.recyclerview.widget.RecyclerView
import app.binding2.UserRowBinding

class FriendViewHolder(
    val adapter: FriendSearchAdapter,
    val binding: UserRowBinding
) : RecyclerView.ViewHolder(binding.root)
