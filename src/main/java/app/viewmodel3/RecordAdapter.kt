/*
 * Binds paged record items to rows in one of two layouts, chosen once by the type given at
 * construction. Type 0 makes message-clear rows, and any other value makes blacklist rows.
 * createItemViewHolder and bindItemViewHolder branch on the same type, so the holder cast in
 * binding matches the holder that was created. Each bind first clears the row, then fills it from
 * the item at that position if there is one.
 */
package app.viewmodel3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.binding.RecordItemBinding
import app.diff.DiffCallback
import app.security.ChatRoomAppHolder
import app.ui.binding.AvatarTextBinding
import app.util2.TimeUtils
import app.widget.BasePagedAdapter
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.chatroom.repository.room.proto.RoomMessageClearRecordInfo
import com.telvilia.widget.widget.view.VImageView
import app.view.ViewUtils

class RecordAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>,
    val type: Int
) : BasePagedAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                (holder as KickRecordHolder).run {
                    // A recycled row keeps the last item's image, listener and text. Clearing them
                    // first means a null item leaves a blank row rather than stale data.
                    avatar.setImageURI(null as String?)
                    avatar.setOnClickListener(null)
                    shortIdView.text = null
                    dateView.text = null
                    val item = getItem(position) as RoomMessageClearRecordInfo?
                    item?.let {
                        VImageView.loadImage(avatar, it.faceImage)
                        // Tapping the avatar opens the profile of the record's userId.
                        ViewUtils.setOnSafeClickListener(avatar) { _ ->
                            ChatRoomAppHolder.chatRoomAppInterface.openUserProfile(itemView.context, it.userId)
                        }
                        // For example, a shortId of 1234 shows as "ID: 1234".
                        shortIdView.run { text = "ID: ${it.shortId}" }
                        dateView.run { text = TimeUtils.formatDateTime(it.createDate) }
                    }
                }
            }

            else -> {
                (holder as BlackRecordHolder).run {
                    // Both the operator half and the target half are cleared, for the same reason
                    // as in the message-clear row.
                    operatorAvatar.setImageURI(null as String?)
                    operatorAvatar.setOnClickListener(null)
                    operatorShortIdView.text = null
                    avatar.setImageURI(null as String?)
                    avatar.setOnClickListener(null)
                    shortIdView.text = null
                    timeView.text = null
                    dateView.text = null
                    val item = getItem(position) as BlackRecord?
                    item?.let {
                        //操作人
                        VImageView.loadImage(operatorAvatar, it.operationUserFaceImage)
                        // BlackRecordClickListener with type 0 opens the operator's profile, and
                        // with type 1 the blocked user's profile.
                        ViewUtils.setOnSafeClickListener(operatorAvatar, BlackRecordClickListener(this, it, 0))
                        operatorShortIdView.run { text = "ID: ${it.operationUserShortId}" }
                        //被操作人
                        avatar.loadWhenAttached(it.faceImage, false, true)
                        ViewUtils.setOnSafeClickListener(avatar, BlackRecordClickListener(this, it, 1))
                        shortIdView.run { text = "ID: ${it.shortId}" }
                        // blockTime is formatted with formatSeconds, while createDate uses
                        // formatDateTime.
                        timeView.run { text = TimeUtils.formatSeconds(it.blockTime) }
                        dateView.run { text = TimeUtils.formatDateTime(it.createDate) }
                    }
                }
            }
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // This must branch on the same type as bindItemViewHolder. Any non-zero type, such as the
        // blacklist page's 1, falls through to BlackRecordHolder.
        when (type) {
            0 -> {
                return KickRecordHolder(
                    AvatarTextBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
            }
            else -> {
                return BlackRecordHolder(
                    RecordItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    )
                )
            }
        }
    }

    /**
     * Diff callbacks that the two fragments pass in: KICK_DIFF_CALLBACK goes with type 0, and
     * BLACK_DIFF_CALLBACK goes with type 1.
     */
    companion object {
        val KICK_DIFF_CALLBACK = DiffCallback(25)

        val BLACK_DIFF_CALLBACK = DiffCallback(26)
    }
}
