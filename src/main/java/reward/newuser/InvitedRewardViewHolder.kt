/*
 * Caches a row's icon and text views by casting the shared binding's fourthView to VImageView and
 * secondView to TextView; a mismatched layout fails at construction with a ClassCastException.
 */
package reward.newuser

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MultiLayoutBinding
import com.telvilia.widget.widget.view.VImageView

class InvitedRewardViewHolder(binding: MultiLayoutBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {

    val rewardIcon: VImageView = binding.fourthView as VImageView

    val rewardText: TextView = binding.secondView as TextView
}
