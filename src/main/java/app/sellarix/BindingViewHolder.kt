/*
 * Wraps a MultiLayoutBinding in a RecyclerView holder, using its root as the item view.
 */
package app.sellarix

import androidx.recyclerview.widget.RecyclerView
import app.binding2.MultiLayoutBinding

class BindingViewHolder(val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.getRoot())
