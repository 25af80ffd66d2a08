/*
 * Row holder exposing the ItemBinding used for permission item rows.
 */
package app.room.permission

import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding

class PropItemViewHolder(val binding: ItemBinding) : RecyclerView.ViewHolder(binding.rootView)
