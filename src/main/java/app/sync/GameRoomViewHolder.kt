/*
 * Holds the views of one game room row, looked up by id once when the holder is built. Binding a
 * recycled row then only sets their content.
 */
package app.sync

import com.telvilia.vgo.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.widget.widget.view.VImageView

class GameRoomViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    val avatarView: VImageView = itemView.findViewById(R.id.iv_avatar)
    val countryFlagView: VImageView = itemView.findViewById(R.id.vv_country_flag)
    val roomNameView: TextView = itemView.findViewById(R.id.tv_room_name)
    val roomMemoView: TextView = itemView.findViewById(R.id.tv_room_memo)
    val userCountView: TextView = itemView.findViewById(R.id.tv_user_count)
    val clickArea: View = itemView.findViewById(R.id.cl_click_area)
    val lockIcon: ImageView = itemView.findViewById(R.id.iv_lock)
    val gameIconView: VImageView = itemView.findViewById(R.id.vv_game_icon)
}
