/*
 * Shows friends as a paged list of avatar tiles, each with an animation and a nickname beneath.
 * createItemViewHolder inflates a multi-view layout and wraps it in a FriendAvatarViewHolder that
 * keeps a link back to this adapter. bindItemViewHolder clears the tile's three views, then fills
 * them from the FriendUser at that position.
 */
package app.friend.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MultiLayoutBinding
import app.diff.DiffCallback
import app.ui.util.SafeClickListener
import app.util2.ClickActionFunction
import com.telvilia.appbase.repository.friend.proto.FriendUser
import app.widget.BasePagedAdapter

class FriendAvatarAdapter : BasePagedAdapter<FriendUser, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * One listener instance is shared by every bound avatar rather than made per row.
     */
    val avatarClickListener = SafeClickListener(ClickActionFunction(19))

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MultiLayoutBinding.inflate(LayoutInflater.from(parent.context), parent)
        return FriendAvatarViewHolder(this, binding)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FriendAvatarViewHolder
        val user = getItem(position)
        // While the item at this position is still null, nothing is reset or set, so the tile
        // keeps whatever it showed before.
        if (user != null) {
            val avatar = viewHolder.avatar
            avatar.setImageURI(null as String?)
            val svgaImageViewRes = viewHolder.svgaInRoom
            svgaImageViewRes.clear()
            val nicknameView = viewHolder.nicknameView
            nicknameView.text = null
            // The room id on the tag is read by the shared avatar click listener
            avatar.tag = user.roomId
            avatar.loadWhenAttached(user.faceImage, true, true)
            avatar.setOnClickListener(viewHolder.adapter.avatarClickListener)
            svgaImageViewRes.play("bar_wave_green.data")
            nicknameView.text = user.nickName
        }
    }

    companion object {
        val DIFF_CALLBACK = DiffCallback(14)
    }
}
