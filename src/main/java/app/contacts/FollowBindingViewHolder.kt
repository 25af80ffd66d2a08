/*
 * Holds a UserRowBinding row plus the adapter that its click actions read.
 */
package app.contacts

import androidx.recyclerview.widget.RecyclerView
import app.binding2.UserRowBinding

class FollowBindingViewHolder(
    val adapter: FollowListAdapter,
    val binding: UserRowBinding) : RecyclerView.ViewHolder(binding.root) {
}
