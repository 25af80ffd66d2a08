/*
 * Holds the views of one ranking row, read once from its binding when the holder is created. Row
 * binding code then uses these typed fields and does not look the views up again.
 */
package app.adapter3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import rankbinding.RankItemBinding

/** One row of a ranking list (MultiTypeAdapter mode 1). */
class RankInfoViewHolder(binding: RankItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val root: View = binding.root
    val ivAvatar: VAvatar = binding.avatar
    /**
     * Each binding field is cast to the widget type used here. If the layout's view has another
     * type, the cast throws a ClassCastException when the holder is built.
     */
    val ivCountry: VImageView = binding.flagView as VImageView
    val tvOrder: ImageView = binding.rankIcon as ImageView
    val llRank: LinearLayout = binding.medalLayout as LinearLayout
    val tvCount: TextView = binding.countText as TextView
    val tvName: TextView = binding.nameText as TextView
    val tvOrderNumber: TextView = binding.orderNumberText as TextView
    val tvId: TextView = binding.shortIdText as TextView
}
