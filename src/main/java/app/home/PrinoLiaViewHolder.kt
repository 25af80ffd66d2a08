/*
 * Holds the six child views of one gift-wall row, looked up once when the holder is created. The
 * !! on each lookup makes a layout missing any of these ids throw NullPointerException at
 * construction rather than at bind time.
 */
package app.home

import com.telvilia.vgo.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import android.widget.TextView

class PrinoLiaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val container: View = itemView.findViewById(R.id.gift_wall_text_container)!!
    val avatar: VAvatar = itemView.findViewById(R.id.gift_wall_avatar)!!
    val titleText: TextView = itemView.findViewById(R.id.gift_wall_title)!!
    val badgeImage: VImageView = itemView.findViewById(R.id.gift_wall_badge)!!
    val subtitleText: TextView = itemView.findViewById(R.id.gift_wall_subtitle)!!
    val coverImage: VImageView = itemView.findViewById(R.id.gift_wall_cover)!!
}
