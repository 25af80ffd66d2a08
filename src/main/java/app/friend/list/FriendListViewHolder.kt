/*
 * Wraps one user-row binding so the list adapter can reach its views.
 */
package app.friend.list

import androidx.recyclerview.widget.RecyclerView
import app.binding2.UserRowBinding

class FriendListViewHolder(
    val binding: UserRowBinding
) : RecyclerView.ViewHolder(binding.rootLayout)
