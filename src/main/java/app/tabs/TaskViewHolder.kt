/*
 * RecyclerView holder that keeps a card binding; its root must be a ConstraintLayout.
 */
package app.tabs

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.cards.CardItemBinding

class TaskViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
