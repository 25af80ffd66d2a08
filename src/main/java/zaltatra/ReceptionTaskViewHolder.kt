/*
 * Wraps one ThreeTextBinding row for MedalMountAdapter, mapping the generic binding views onto
 * task roles: image to icon, textB to description, textA to the claim button and textC to the
 * count. CountdownTextJob drives the button through getButton.
 */
package zaltatra

import app.ui.binding.ThreeTextBinding
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView
import room.search.MedalMountAdapter

class ReceptionTaskViewHolder(val owner: MedalMountAdapter, binding: ThreeTextBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val icon: VImageView = binding.imageView

    val desc: TextView = binding.textB

    val getButton: TextView = binding.textA

    val countView: TextView = binding.textC

    // The same views under the names the task adapter binds them by.
    val rewardIcon: VImageView
        get() = icon
    val descriptionView: TextView
        get() = desc
    val claimButton: TextView
        get() = getButton
    val rewardCountView: TextView
        get() = countView
}
