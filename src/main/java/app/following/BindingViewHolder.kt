/*
 * RecyclerView holder for a MultiLayoutBinding; the binding root must be a ConstraintLayout, or
 * construction throws.
 */
package app.following

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MultiLayoutBinding

class BindingViewHolder(val binding: MultiLayoutBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout)
