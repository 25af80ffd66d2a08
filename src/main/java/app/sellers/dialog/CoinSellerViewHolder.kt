/*
 * View holder that keeps its adapter and the row binding.
 */
package app.sellers.dialog

import androidx.recyclerview.widget.RecyclerView
import app.binding2.AvatarStatsBinding

class CoinSellerViewHolder(val adapter: CoinSellerAdapter, val binding: AvatarStatsBinding) :
    RecyclerView.ViewHolder(binding.root)
