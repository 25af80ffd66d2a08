/*
 * Binds paged FollowUser items into compact RoomUserViewHolder rows that show avatar, nickname and
 * a looping wave animation. One avatar click listener is shared by every row.
 */
package app.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.SafeClickListener
import com.telvilia.appbase.repository.follow.proto.FollowUser
import app.util2.ClickActionFunction
import app.binding2.MultiLayoutBinding
import app.diff.DiffCallback
import app.widget.BasePagedAdapter

class FollowUserAdapter : BasePagedAdapter<FollowUser, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * The cast to the FollowUser callback type is unchecked, so nothing verifies it at
         * runtime.
         */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = DiffCallback(10) as DiffUtil.ItemCallback<FollowUser>
    }

    /**
     * This is built once per adapter, so rows share it instead of getting a new listener on each
     * bind.
     */
    val avatarClickListener = SafeClickListener { ClickActionFunction(8)(it) }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RoomUserViewHolder
        val user = getItem(position)
        // A null item leaves the recycled row untouched.
        if (user != null) {
            // Each bind resets the avatar and animation and overwrites the tag even when roomId is
            // null, so a recycled row never keeps the previous user's room.
            viewHolder.avatar.setImageURI(null as String?)
            viewHolder.svgaInRoom.clear()
            viewHolder.nickname.setText(null)
            // the room id travels with the avatar for the shared click listener
            viewHolder.avatar.setTag(user.roomId)
            viewHolder.avatar.loadWhenAttached(user.faceImage, false, true)
            viewHolder.avatar.setOnClickListener(viewHolder.adapter.avatarClickListener)
            viewHolder.svgaInRoom.play("bar_wave_green.data")
            viewHolder.nickname.setText(user.nickName)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent)
        return RoomUserViewHolder(this, binding)
    }
}
