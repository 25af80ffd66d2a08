/*
 * Holds the views of one reward row: the image, the animation view, the title and the try icon,
 * each cast from a FriendItemBinding whose root must be a ConstraintLayout.
 */
package app.family.credit

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alphabet.MultiTypeAdapter
import app.binding.FriendItemBinding
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.widget.widget.view.VImageView

class RewardViewHolder(val adapter: MultiTypeAdapter, binding: FriendItemBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    /**
     * Each cast throws when the holder is built if the bound view has another type.
     */
    val vivReward: VImageView = binding.vivReward as VImageView
    val svgaReward: SvgaNetView = binding.svgaReward as SvgaNetView
    val tvTitle: TextView = binding.displayTitle as TextView
    val ivTry: ImageView = binding.ivTry as ImageView
}
