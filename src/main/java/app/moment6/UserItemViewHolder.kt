/*
 * Row holder pairing one MultiLayoutBinding with the MultiTypeAdapter that owns it.
 */
package app.moment6

import androidx.recyclerview.widget.RecyclerView
import app.adapter2.MultiTypeAdapter
import app.binding2.MultiLayoutBinding

class UserItemViewHolder(val adapter: MultiTypeAdapter, val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.getRoot())
