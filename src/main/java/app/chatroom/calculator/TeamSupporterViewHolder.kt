package app.chatroom.calculator

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TeamSupporterItemBinding
import com.telvilia.widget.widget.view.VAvatar

/**
 * Holds the views for one supporter row. The fields are bound once from TeamSupporterItemBinding so the
 * adapter does not look up views again on each bind.
 */
class TeamSupporterViewHolder(binding: TeamSupporterItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val rankIcon: ImageView = binding.ivRank
    val avatar: VAvatar = binding.ivAvatar
    val nicknameText: TextView = binding.tvNickname
    val uidText: TextView = binding.tvUid
    val scoreText: TextView = binding.tvScore
    val supportTeamIcon: ImageView = binding.ivSupportTeam
}
