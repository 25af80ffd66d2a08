/*
 * The row holder for MedalRankAdapter, keeping the rank item binding and its owning adapter.
 */
package app.medal.detail

import androidx.recyclerview.widget.RecyclerView

class RankItemViewHolder(val owner: MedalRankAdapter, val binding: RankItemBinding) :
    RecyclerView.ViewHolder(binding.root)
