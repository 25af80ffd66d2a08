/*
 * Binds paged mute records into rows that show the avatar, nickname and minutes left, and sends a
 * tap on the settings icon to a callback that the fragment sets; rows are built as
 * RecordViewHolder over FriendItemBinding.
 */
package app.chatroom.mute

import com.telvilia.vgo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.diff.DiffCallback
import app.ui.binding.FriendItemBinding
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.repository.room.proto.RoomMessageDisableRecord
import com.telvilia.widget.widget.view.VImageView

class RecordAdapter(diffCallback: DiffUtil.ItemCallback<RoomMessageDisableRecord>) :
    PagingDataAdapter<RoomMessageDisableRecord, RecyclerView.ViewHolder>(diffCallback) {

    companion object {

        /**
         * Rows are matched by user id only.
         */
        val DIFF_CALLBACK = DiffCallback(7) as DiffUtil.ItemCallback<RoomMessageDisableRecord>
    }

    /**
     * Given the whole record when a row's settings icon is tapped; while it is null, taps do
     * nothing.
     */
    var onSettingsClick: ((RoomMessageDisableRecord) -> Unit)? = null

    /** Told the user id of a tapped row's user. */
    var onUserClick: ((Long) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder builds nothing but RecordViewHolder.
        holder as RecordViewHolder
        // For a non-null record, the recycled row is first cleared of the previous record's image,
        // text and click handler and then refilled; a null item leaves the row as it was.
        getItem(position)?.let { record ->
            holder.avatar.setImageURI(null as String?)
            holder.nicknameView.text = null
            holder.remainingView.text = null
            holder.settingsView.setOnClickListener(null)
            VImageView.loadImage(holder.avatar, record.faceImage)
            holder.nicknameView.text = record.nickName
            // Whole minutes, truncated: 150000 ms gives 150 s, then 2; 45000 ms gives 0.
            val remainingMinute = record.countDownMilliseconds / 1000 / 60
            // Less than a full minute left still shows as one minute.
            holder.remainingView.text = String.format(
                holder.itemView.context.getString(R.string.chat_room_msg_disable_remov_minute),
                remainingMinute.let { if (it == 0L) it + 1 else it })
            // The handler reads the callback through holder.adapter when the tap happens, so a
            // callback set after binding still applies.
            holder.settingsView.setOnSafeClickListener {
                holder.adapter.onSettingsClick?.invoke(record)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecordViewHolder(
            this,
            FriendItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
