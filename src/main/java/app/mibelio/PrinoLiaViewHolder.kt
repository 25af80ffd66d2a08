/*
 * Looks up each child view of the row layout once, when the holder is built, so the adapter can
 * reset and fill them on every bind without searching again. Each lookup ends in !!, so a layout
 * missing any of these ids fails with NullPointerException when the holder is created, not later
 * during binding.
 */
package app.mibelio

import com.telvilia.vgo.R
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class PrinoLiaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val root: View = itemView.findViewById(R.id.root)!!
    
    val fromAvatar: VAvatar = itemView.findViewById(R.id.from_avatar)!!
    val fromName: TextView = itemView.findViewById(R.id.from_name)!!
    
    val giftIcon: VImageView = itemView.findViewById(R.id.gift_icon)!!
    val giftPrice: TextView = itemView.findViewById(R.id.gift_price)!!
    
    val toAvatar: VAvatar = itemView.findViewById(R.id.to_avatar)!!
    val toName: TextView = itemView.findViewById(R.id.to_name)!!
    val toGiftIcon: VImageView = itemView.findViewById(R.id.to_gift_icon)!!
    
    /**
     * The adapter shows or hides this container as a whole; relationIcon and relationLevelText are
     * set only for relation rows.
     */
    val relationBadge: FrameLayout = itemView.findViewById(R.id.relation_badge_container)!!
    val relationLevelText: TextView = itemView.findViewById(R.id.tv_relation_lv)!!
    val medalIcon: VImageView = itemView.findViewById(R.id.medal)!!
    val wealthIcon: ImageView = itemView.findViewById(R.id.wealth_level)!!
    val relationIcon: ImageView = itemView.findViewById(R.id.iv_love_level)!!
}
