/*
 * Caches four views of one reward grid cell from its binding when constructed, so the code binding
 * a row reads the container, image, count and price fields directly.
 */
package app.treasurebox2

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RewardItemBinding
import com.telvilia.widget.widget.view.VImageView

class RewardItemViewHolder (binding: RewardItemBinding) : RecyclerView.ViewHolder(binding.rootView) {
    val containerItem: ConstraintLayout = binding.containerItem
    val rewardImage: VImageView = binding.vivRewardImage
    val rewardCount: TextView = binding.tvRewardCount
    val rewardPrice: TextView = binding.tvRewardPrice
}
