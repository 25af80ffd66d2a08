package reward.newuser

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView
import app.ui.binding.ImageTextGroupBinding

/**
 * Each field points at a view inside the bound item layout, so an adapter can fill it without
 * looking views up again.
 */
class RewardItemViewHolder(binding: ImageTextGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    val rewardIcon: VImageView = binding.vivRewardIcon
    val daysText: TextView = binding.tvDays
    val priceText: TextView = binding.tvPrice
    val coinIcon: ImageView = binding.ivCoin
    val titleText: TextView = binding.tvTitle
}
