/*
 * Holds direct references to the views of the resource-inflated follow row. They are looked up
 * once when the holder is built, so FollowListAdapter's non-zero viewType bind can reset and fill
 * them without searching the view tree each time.
 */
package app.contacts

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class FollowUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each id must exist in the inflated layout with a compatible view type, because every field
     * is declared non-null and typed.
     */
    val container: View = itemView.findViewById(R.id.container)
    val avatar: VAvatar = itemView.findViewById(R.id.avatar)
    val svgaInRoom: SvgaImageViewRes = itemView.findViewById(R.id.svga_in_room)
    val onlineIndicator: ImageView = itemView.findViewById(R.id.imgv_online)
    val nicknameText: TextView = itemView.findViewById(R.id.txtv_nickname)
    val medalImage: VImageView = itemView.findViewById(R.id.medal)
    val genderIcon: ImageView = itemView.findViewById(R.id.imgv_gender)
    val signatureText: TextView = itemView.findViewById(R.id.txtv_signature)
    val followStatusIcon: ImageView = itemView.findViewById(R.id.imgv_follow_status)
    /**
     * sendButton and sendIcon are shown only when the adapter has a followHandler. Otherwise
     * followStatusIcon carries the follow state and its click.
     */
    val sendButton: View = itemView.findViewById(R.id.send_content)
    val sendIcon: ImageView = itemView.findViewById(R.id.iv_send_img)
    val levelIcon: ImageView = itemView.findViewById(R.id.iv_level_icon)
    val wealthIcon: ImageView = itemView.findViewById(R.id.iv_wealth_icon)
    val honorIcons: LinearLayout = itemView.findViewById(R.id.honor_icons)
    val dividerLine: View = itemView.findViewById(R.id.dvvline)
    val svipMedal: VImageView = itemView.findViewById(R.id.svip_medal)
}
