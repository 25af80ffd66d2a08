/*
 * Caches the views of one reward cell from an ImageTextGroupBinding: a VImageView icon, a coin
 * ImageView and three text views for days, price and title, each taken from a fixed binding field.
 */
package reward.newuser

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView
import app.ui.binding.ImageTextGroupBinding

class RewardItemViewHolder(binding: ImageTextGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    val rewardIcon: VImageView = binding.vImageView
    val daysText: TextView = binding.textView1
    val priceText: TextView = binding.textView2
    val coinIcon: ImageView = binding.imageView
    val titleText: TextView = binding.textView3
}
