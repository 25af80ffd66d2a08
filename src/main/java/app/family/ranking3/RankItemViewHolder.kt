/*
 * Holds one ranking row's views, taken from the binding once so the adapter can fill the
 * container, avatar, name, rank number and coins without looking them up again.
 */
package app.family.ranking3

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import databinding.FragmentRankItemBinding

internal class RankItemViewHolder(binding: FragmentRankItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val container: ConstraintLayout = binding.containerItem
    val avatar: VAvatar = binding.ivRoomAvatar
    val nameText: TextView = binding.tvName
    val rankText: TextView = binding.tvRankNumber
    val coinsText: TextView = binding.tvCoins
}
