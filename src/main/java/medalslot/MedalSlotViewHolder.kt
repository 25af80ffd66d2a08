package medalslot

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.medal.proto.MedalSlot
import com.telvilia.vgo.R
import com.telvilia.vgo.module.medal.slot.MedalSlotAdapterMedalSlotListener
import com.telvilia.widget.widget.view.VImageView

/**
 * One medal slot: the medal placed in it, or the lock icon of a slot not open yet. A tap on an open
 * slot asks the adapter's slot listener to pick a medal for it.
 */
class MedalSlotViewHolder(private val adapter: MultiViewAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val iconView: VImageView = view.findViewById(R.id.medal_slot_icon)
    val lockView: ImageView = view.findViewById(R.id.medal_slot_lock)

    fun bind(slot: MedalSlot) {
        if (slot.lock) {
            iconView.setImageURI(null as String?)
            lockView.visibility = View.VISIBLE
            slot.lockIconUrl?.let { iconView.loadWhenAttached(it) }
            itemView.setOnClickListener(null)
        } else {
            lockView.visibility = View.GONE
            iconView.loadWhenAttached(slot.simpleMedal?.iconUrl)
            itemView.setOnSafeClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (adapter.listener as? MedalSlotAdapterMedalSlotListener)?.onSlotClick(position)
                }
            }
        }
    }
}
