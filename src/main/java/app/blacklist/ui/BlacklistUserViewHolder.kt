/*
 * Holds the views of one blacklist row. Each view is looked up by id once, when the holder is
 * created, so binding code can set them directly. Each id must exist in the row layout.
 */
package app.blacklist.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar

class BlacklistUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val avatar: VAvatar = itemView.findViewById(R.id.uavatar)
    val badgeIcon: ImageView = itemView.findViewById(R.id.vipIcon)
    val idText: TextView = itemView.findViewById(R.id.cid)
    val nameText: TextView = itemView.findViewById(R.id.cname)
    val timeText: TextView = itemView.findViewById(R.id.time)
    val unblockView: View = itemView.findViewById(R.id.unBolock)
}
