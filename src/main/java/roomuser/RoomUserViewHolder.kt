package roomuser

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView

/**
 * A row of the room's online users (adapter3 MultiTypeAdapter mode 3, layout
 * multi_type_adapter_34): avatar, role, name with level, wealth and medal badges, in-room and
 * status marks, and the masked "mysterious man" variant of the row.
 */
class RoomUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: VAvatar = view.findViewById(R.id.room_user_avatar)
    val roleIcon: ImageView = view.findViewById(R.id.room_user_role_icon)
    val nameView: TextView = view.findViewById(R.id.room_user_name)
    val levelLayout: View = view.findViewById(R.id.room_user_level_layout)
    val clickArea: View = view.findViewById(R.id.room_user_click_area)
    val inRoomIcon: View = view.findViewById(R.id.room_user_in_room_icon)
    val statusIcon: View = view.findViewById(R.id.room_user_status_icon)
    val levelIcon: ImageView = view.findViewById(R.id.room_user_level_icon)
    val wealthIcon: ImageView = view.findViewById(R.id.room_user_wealth_icon)
    val medalLayout: LinearLayout = view.findViewById(R.id.room_user_medal_layout)
    val svipBadge: VImageView = view.findViewById(R.id.room_user_svip_badge)
    val mysteryLayout: View = view.findViewById(R.id.room_user_mystery_layout)
    val mysteryClickArea: View = view.findViewById(R.id.room_user_mystery_click_area)
    val mysteryName: TextView = view.findViewById(R.id.room_user_mystery_name)
}
