/*
 * Holds one inflated friend-row binding together with the adapter that created it.
 */
package app.moment6

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FriendItemBinding

class FriendViewHolder(val adapter: FriendListAdapter, val binding: FriendItemBinding) : RecyclerView.ViewHolder(binding.root)
