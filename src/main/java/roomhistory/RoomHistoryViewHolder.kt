/*
 * Keeps one room history row's avatar, name and count views, read once from the row's binding.
 */
package roomhistory

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.MultiTypeAdapter
import bindings.RoomHistoryItemBinding
import com.telvilia.widget.widget.view.VImageView

/** One row of the room history list (MultiTypeAdapter mode 8). */
class RoomHistoryViewHolder(val adapter: MultiTypeAdapter, binding: RoomHistoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val avatar: VImageView = binding.avatarView
    /**
     * nameText and countText are cast, so each has to be a TextView or constructing the holder
     * throws.
     */
    val nameView: TextView = binding.nameText as TextView
    val countView: TextView = binding.countText as TextView
}
