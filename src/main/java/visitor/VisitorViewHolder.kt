/*
 * Copies each view of a VisitorItemBinding into a typed property once, when the holder is created.
 * Binding code can then read ready-typed fields without casting each time.
 */
package visitor

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import databinding.VisitorItemBinding

/** One row of the visitor list (MultiTypeAdapter mode 2), its views typed as the layout holds them. */
class VisitorViewHolder(val binding: VisitorItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The first three properties take the binding's fields without a cast, so those fields already
     * have these types.
     */
    val container: ConstraintLayout = binding.layoutContainer
    val divider: View = binding.divider
    val ivAvatar: VAvatar = binding.avatar
    /**
     * The casts run once, at construction. A field holding another view type throws
     * ClassCastException then, rather than when a row is bound.
     */
    val ivCoin: ImageView = binding.coinIcon as ImageView
    val ivExp: ImageView = binding.expIcon as ImageView
    val ivSex: ImageView = binding.sexIcon as ImageView
    val llMedal: LinearLayout = binding.medalLayout as LinearLayout
    val tvDate: TextView = binding.dateText as TextView
    val tvFans: TextView = binding.fansText as TextView
    val tvName: TextView = binding.nameText as TextView
    val tvTime: TextView = binding.timeText as TextView
    val medal: VImageView = binding.medalView as VImageView
    val svipMedal: VImageView = binding.svipMedalView as VImageView
}
