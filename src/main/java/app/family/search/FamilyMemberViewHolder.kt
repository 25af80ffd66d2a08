/*
 * Holds the views of one family-member search row, looked up once when the holder is built so that
 * binding in FamilyMemberAdapter needs no further lookups. Each lookup is asserted non-null, so
 * inflating a layout that lacks any of these ids fails as soon as the holder is constructed.
 */
package app.family.search

import com.telvilia.vgo.R
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.CallbackDispatcher
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * listener is the dispatcher FamilyMemberAdapter creates once and passes to every holder.
 */
class FamilyMemberViewHolder(itemView: View, val listener: CallbackDispatcher) :
    RecyclerView.ViewHolder(itemView) {

    val container: View = itemView.findViewById(R.id.container)!!
    val avatar: VAvatar = itemView.findViewById(R.id.avatar)!!
    val nameView: TextView = itemView.findViewById(R.id.name)!!
    val roomIcon: ImageView = itemView.findViewById(R.id.iv_in_room)!!
    val levelIcon: ImageView = itemView.findViewById(R.id.level_tag)!!
    val wealthIcon: ImageView = itemView.findViewById(R.id.wealth_level_tag)!!
    val medalLayout: LinearLayout = itemView.findViewById(R.id.medalLayout)!!
    val medalImage: VImageView = itemView.findViewById(R.id.iv_medal)!!
    val privilegeImage: VImageView = itemView.findViewById(R.id.iv_vip)!!
}
