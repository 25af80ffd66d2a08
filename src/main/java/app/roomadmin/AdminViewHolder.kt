/*
 * Caches the views of one room admin row so binding code can fill them without repeated lookups,
 * and keeps the owning adapter, which may be null.
 */
package app.roomadmin

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.family.credit.MultiTypeAdapter
import app.binding.room.RoomAdminItemBinding
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar

class AdminViewHolder(val owner: MultiTypeAdapter?, binding: RoomAdminItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val avatarView: VAvatar = binding.avatar
    /**
     * The generic view fields are cast to concrete widget types; a layout with other types fails
     * here with ClassCastException.
     */
    val nicknameView: MarqueeTextView = binding.view3 as MarqueeTextView
    val opIconView: ImageView = binding.view2 as ImageView
    val genderIconView: ImageView = binding.view1 as ImageView
    val shortIdView: TextView = binding.view4 as TextView
    val superAdminView: TextView = binding.view5 as TextView
}
