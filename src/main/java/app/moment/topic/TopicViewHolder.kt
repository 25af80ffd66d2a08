/*
 * Holds a topic row's binding and its owning adapter; the item view is binding.b, and the cast
 * throws if it is not a ConstraintLayout.
 */
package app.moment.topic

import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class TopicViewHolder(
    val adapter: TopicListAdapter, val binding: e1_2
) : RecyclerView.ViewHolder(binding.b as ConstraintLayout)
