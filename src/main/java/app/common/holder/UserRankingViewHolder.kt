/*
 * Wraps a CardBinding so a RecyclerView can hold its root view as an item.
 */
package app.common.holder

import androidx.recyclerview.widget.RecyclerView
import app.binding2.CardBinding

class UserRankingViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.root)
