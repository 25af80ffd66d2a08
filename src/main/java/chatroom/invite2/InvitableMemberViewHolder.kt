/*
 * Caches the views of one invitable-member row from its generated binding, so binding code can
 * fill the avatar, name, level icons, honor icons and invite label without repeated lookups.
 */
package chatroom.invite2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.InvitableMemberItemBinding
import com.telvilia.widget.widget.view.VAvatar

/**
 * The binding root is cast to ConstraintLayout, so a row layout with any other root type fails
 * with ClassCastException at construction.
 */
class InvitableMemberViewHolder(binding: InvitableMemberItemBinding) :
    RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
    val avatar: VAvatar = binding.avatarUser
    val nameText: TextView = binding.tvName
    val container: ConstraintLayout = binding.containerMemberItem
    val userLevelIcon: ImageView = binding.ivUserLevelMember
    val wealthLevelIcon: ImageView = binding.ivWealthLevelMember
    val honorIcons: LinearLayout = binding.llHonorIconsMember
    val inviteText: TextView = binding.tvInvite
}
