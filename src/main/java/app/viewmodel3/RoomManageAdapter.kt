/*
 * Binds paged room management records into rows. Each row shows the operator and the target user,
 * with an avatar, short ID and tap handling for each, plus the operation date. Items are diffed
 * with DiffCallback(27), and displayMode picks the row icon and whether a mute duration is shown.
 */
package app.viewmodel3

import com.telvilia.vgo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.binding.RecordItemBinding
import app.diff.DiffCallback
import app.util2.TimeUtils
import app.view.ViewUtils
import com.telvilia.chatroom.repository.room.proto.RoomManageRecord
import com.telvilia.widget.widget.view.VImageView

/**
 * displayMode comes from the fragment's record type. Only the values 2 and 4 change the row below.
 */
class RoomManageAdapter(private val displayMode: Int) :
    PagingDataAdapter<RoomManageRecord, ManageRecordHolder>(DIFF_CALLBACK) {

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val DIFF_CALLBACK = DiffCallback(27) as DiffUtil.ItemCallback<RoomManageRecord>
    }

    override fun onBindViewHolder(holder: ManageRecordHolder, position: Int) {
        // Every view is cleared first, so a recycled holder shows nothing stale when getItem
        // returns null for the position.
        holder.operatorAvatar.setImageURI(null as String?)
        holder.operatorAvatar.setOnClickListener(null)
        holder.operatorShortIdView.text = null

        holder.avatar.setImageURI(null as String?)
        holder.avatar.setOnClickListener(null)
        holder.shortIdView.text = null
        holder.timeView.text = null
        holder.dateView.text = null

        val item = getItem(position) ?: return
        VImageView.loadImage(holder.operatorAvatar, item.operationUserFaceImage)
        // Each listener gets the holder, the item and a flag: 0 for the operator avatar and 1 for
        // the target avatar.
        ViewUtils.setOnSafeClickListener(holder.operatorAvatar, ManageRecordClickListener(holder, item, 0))
        holder.operatorShortIdView.text = "ID: ${item.operationUserShortId}"

        holder.avatar.loadWhenAttached(item.targetUserFaceImage, false, true)
        ViewUtils.setOnSafeClickListener(holder.avatar, ManageRecordClickListener(holder, item, 1))
        holder.shortIdView.text = "ID: ${item.targetUserShortId}"
        holder.dateView.text = TimeUtils.formatDateTime(item.operationTimestamp)
        // Mode 2 also shows how long the mute lasts; other modes only set the icon
        when (displayMode) {
            2 -> {
                holder.imageView.setImageResource(R.drawable.ic_social_manage_mute)
                // disableMinutes is turned into seconds before formatting, so 30 minutes becomes
                // 1,800 seconds.
                holder.timeView.text = TimeUtils.formatSeconds(item.disableMinutes * 60L)
            }
            4 -> {
                holder.imageView.setImageResource(R.drawable.ic_social_manage_kickout)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageRecordHolder {
        val binding = RecordItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
        )
        return ManageRecordHolder(binding)
    }
}
