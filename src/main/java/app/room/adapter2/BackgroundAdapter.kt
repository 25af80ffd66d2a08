package app.room.adapter2

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView

/**
 * A row of RoomTaskAdapter's TYPE_SETTING list (item_background, or item_background_dark): one
 * room member level privilege, its icon and its description.
 */
class BackgroundAdapter(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val avatarImage: VImageView = itemView.findViewById(R.id.iv_icon)
    val description: TextView = itemView.findViewById(R.id.description)
}
