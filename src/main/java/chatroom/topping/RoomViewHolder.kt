/*
 * Holds one row's ThreeTextBinding plus the adapter that created it, which its click listeners
 * need.
 */
package chatroom.topping

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ThreeTextBinding

class RoomViewHolder(val adapter: RoomAdapter, val binding: ThreeTextBinding) : RecyclerView.ViewHolder(binding.root)
