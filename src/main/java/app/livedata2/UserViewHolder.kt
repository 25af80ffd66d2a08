/*
 * Caches the child views of one room user row, each looked up once when the holder is created so
 * binding does not repeat the searches.
 */
package app.livedata2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup is forced non-null with !!, so a row layout that lacks any of these ids throws a
     * NullPointerException when the holder is constructed, rather than later during binding.
     */
    val avatar: VAvatar = itemView.findViewById(R.id.avatar)!!
    val nameText: TextView = itemView.findViewById(R.id.roomUserName)!!
    val levelIcon: ImageView = itemView.findViewById(R.id.roomUserLevel)!!
    val wealthLayout: LinearLayout = itemView.findViewById(R.id.roomUserWealth)!!
    val divider: View = itemView.findViewById(R.id.user_item_divider)!!
    val muteIcon: ImageView = itemView.findViewById(R.id.roomUserMute)!!
    val roleIcon: ImageView = itemView.findViewById(R.id.roomOwnerAdmin)!!
    val badgeIcon: ImageView = itemView.findViewById(R.id.roomBadge)!!
    val vipIcon: ImageView = itemView.findViewById(R.id.roomUserVip)!!
    val tagLayout: LinearLayout = itemView.findViewById(R.id.roomUserTagLayout)!!
    val titleLayout: LinearLayout = itemView.findViewById(R.id.roomUserTitle)!!
    val signatureText: TextView = itemView.findViewById(R.id.room_user_item_intro)!!
    val ageText: TextView = itemView.findViewById(R.id.age)!!
    val backgroundImage: VImageView = itemView.findViewById(R.id.rank_iv_bg)!!
}
