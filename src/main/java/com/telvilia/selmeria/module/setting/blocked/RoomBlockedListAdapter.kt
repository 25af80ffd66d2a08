package com.telvilia.selmeria.module.setting.blocked

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecordItemBinding
import app.util2.TimeUtils
import app.view.ViewUtils
import app.viewmodel3.BlackRecordHolder
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.widget.widget.view.VImageView

/**
 * The room's blocked users (its kick-out blacklist), one row each: the blocked user, who blocked
 * them, for how long and when. A tap on a row goes to [onItemClick] with the row's record.
 * [mode] and [showLine] are the list settings the screen passes.
 */
class RoomBlockedListAdapter(val mode: Int, val showLine: Boolean) : RecyclerView.Adapter<BlackRecordHolder>() {

    /**
     * listener
     */
    public interface OnItemClickListener

    var items: MutableList<BlackRecord> = ArrayList()

    /** Called with the tapped row's record. */
    var onItemClick: ((Any?) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackRecordHolder =
        BlackRecordHolder(RecordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BlackRecordHolder, position: Int) {
        val record = items[position]
        holder.run {
            // The operator who applied the block.
            VImageView.loadImage(operatorAvatar, record.operationUserFaceImage)
            operatorShortIdView.text = "ID: ${record.operationUserShortId}"
            // The blocked user.
            avatar.loadWhenAttached(record.faceImage, false, true)
            shortIdView.text = "ID: ${record.shortId}"
            timeView.text = TimeUtils.formatSeconds(record.blockTime)
            dateView.text = TimeUtils.formatDateTime(record.createDate)
            ViewUtils.setOnSafeClickListener(itemView) { onItemClick?.invoke(record) }
        }
    }
}
