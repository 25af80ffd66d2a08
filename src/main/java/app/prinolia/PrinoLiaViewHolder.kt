/*
 * RecyclerView holder for a ConstraintLayout row, keeping its FriendItemBinding for the adapter to
 * fill.
 */
package app.prinolia

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import itembinding.FriendItemBinding

class PrinoLiaViewHolder(itemView: ConstraintLayout, val binding: FriendItemBinding) :
    RecyclerView.ViewHolder(itemView)
