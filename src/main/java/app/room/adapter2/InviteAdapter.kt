package app.room.adapter2

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.chatroom.repository.roommember.proto.RoomMemberLevelPrivilege
import com.telvilia.vgo.R

/**
 * The privileges a room member gets, in the membership invitation dialog (RoomMemberInviteDialog):
 * each row is the privilege's icon and text; [inInvited] picks the invited (dark text) styling.
 */
internal class InviteAdapter : RecyclerView.Adapter<InvitedMemberViewHolder>() {

    var inInvited = false

    private val privileges = ArrayList<RoomMemberLevelPrivilege>()

    /**
     * Shows [value] when it is a list of privileges; any other value (the view model's start
     * value) leaves the rows as they are.
     */
    fun updateMemberPrivileges(value: Any) {
        if (value !is List<*>) return
        privileges.clear()
        value.filterIsInstanceTo(privileges)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = privileges.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InvitedMemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_room_member_invite_privilege, parent, false)
        return InvitedMemberViewHolder(view)
    }

    override fun onBindViewHolder(holder: InvitedMemberViewHolder, position: Int) {
        val privilege = privileges[position]
        holder.avatarView.setImageUrl(privilege.iconUrl)
        holder.nameView.text = privilege.description
        holder.nameView.setTextColor(
            if (inInvited) Color.parseColor("#1D1D1D") else holder.nameView.resources.getColor(R.color.text_2_color)
        )
    }
}
