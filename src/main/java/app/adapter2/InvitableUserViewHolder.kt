package app.adapter2

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding5.RoomMemberItemBinding
import com.telvilia.widget.widget.view.VAvatar

/**
 * A row of the room users that can be invited as members, or removed (MultiTypeAdapter type 5):
 * avatar, name, level and wealth badges, medals and the invite / kick-out button.
 */
class InvitableUserViewHolder(binding: RoomMemberItemBinding) :
    RecyclerView.ViewHolder(binding.rootView as ConstraintLayout) {
    val avatar: VAvatar = binding.avatar
    val itemLayout: ConstraintLayout = binding.layoutContainer
    val levelIcon: ImageView = binding.firstIcon
    val wealthIcon: ImageView = binding.secondIcon
    val medalLayout: LinearLayout = binding.medalLayout
    val actionButton: TextView = binding.firstText
    val nameText: TextView = binding.secondText
}
