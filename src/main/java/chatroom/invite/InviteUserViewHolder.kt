/*
 * Holds the views of one invite-list row, taken from InviteUserItemBinding, so binding code can
 * set the avatar, name, id, level and medal icons and the invite button without repeated lookups.
 * It also keeps the owning MultiTypeAdapter.
 */
package chatroom.invite

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.InviteUserItemBinding
import app.prop.store.MultiTypeAdapter
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

class InviteUserViewHolder(
    adapter: MultiTypeAdapter,
    binding: InviteUserItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val adapter: MultiTypeAdapter = adapter
    val avatar: VAvatar = binding.avatarUser
    val nameText: TextView = binding.tvName
    val idText: TextView = binding.tvId
    val inviteButton: Button = binding.btnInvite
    val userLevelIcon: ImageView = binding.ivUserLevel
    val wealthLevelIcon: ImageView = binding.ivWealthLevel
    val medalIcon: VImageView = binding.vivRoomMemberMedalIcon
}
