/*
 * Shows RelatedRoomInfo rows. y inflates a row, checks its views and wraps them in a
 * RoomViewHolder. w fills a holder from the item at its position, reading that item from the
 * current list of the AsyncListDiffer cast from d. Clicks on a row or on its text_a view are
 * forwarded to clickListener.
 */
package chatroom.topping

import com.telvilia.vgo.R
import android.view.ViewGroup
import views.ViewLookup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffingListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.AsyncListDiffer
import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo
import com.telvilia.widget.widget.view.VImageView
import app.diff.DiffCallback
import app.chatroom.calculator.TaggedCallback
import text.StringFormatter
import app.ui.binding.ThreeTextBinding
import app.view.ViewUtils

class RoomAdapter(diffCallback: DiffUtil.ItemCallback<RelatedRoomInfo>, mode: Int) :
    DiffingListAdapter<RelatedRoomInfo, RoomViewHolder>(diffCallback, mode) {

    /**
     * Receives joinRelatedRoom for both click targets; while it is null, clicks do nothing.
     */
    var clickListener: TaggedCallback? = null

    override fun y(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val layoutInflaterK =
            com.bumptech.glide.load.engine.i_2.i(parent, R.layout.item_room_select, parent, false)
        // Each id is kept so the thrown message can name the missing view. The nested checks run
        // in the order text_a, text_b, text_c, iv_room_cover, so only the first absent view is
        // reported.
        val id = R.id.text_a
        val btnUse = ViewLookup.findChildViewById(R.id.text_a, layoutInflaterK) as TextView?
        if (btnUse != null) {
            val id2 = R.id.text_b
            val tvShortId = ViewLookup.findChildViewById(R.id.text_b, layoutInflaterK) as TextView?
            if (tvShortId != null) {
                val id3 = R.id.text_c
                val tvRoomName = ViewLookup.findChildViewById(R.id.text_c, layoutInflaterK) as TextView?
                if (tvRoomName != null) {
                    val id4 = R.id.iv_room_cover
                    val ivRoomCover = ViewLookup.findChildViewById(R.id.iv_room_cover, layoutInflaterK) as VImageView?
                    if (ivRoomCover != null) {
                        // The inflated root must be a ConstraintLayout for this cast. The holder
                        // keeps this adapter so its click listeners can reach clickListener.
                        return RoomViewHolder(
                            this,
                            ThreeTextBinding(
                                layoutInflaterK as ConstraintLayout,
                                btnUse,
                                tvShortId,
                                tvRoomName,
                                ivRoomCover,
                                1
                            )
                        )
                    }
                    val resourceName = layoutInflaterK.resources.getResourceName(id4)
                    throw NullPointerException("Missing required view with ID: $resourceName")
                }
                val resourceName3 = layoutInflaterK.resources.getResourceName(id3)
                throw NullPointerException("Missing required view with ID: $resourceName3")
            }
            val resourceName4 = layoutInflaterK.resources.getResourceName(id2)
            throw NullPointerException("Missing required view with ID: $resourceName4")
        }
        val resourceName2 = layoutInflaterK.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName2")
    }

    override fun w(holder: RoomViewHolder, position: Int) {
        // The item is read by index from the differ's current list, so position must be within
        // that list's size.
        val roomInfo = (d as AsyncListDiffer<*>).currentList[position] as RelatedRoomInfo
        holder.binding.run {
            imageView.loadWhenAttached(roomInfo.roomFaceUrl, false, true)
            textC.text = roomInfo.roomName
            // The short-id label is the room_short_id string joined with the room's short id by
            // StringFormatter.concat.
            root.context.getString(R.string.room_short_id).let {
                StringFormatter.concat(it, roomInfo.roomShortId)
            }.let {
                textB.text = it
            }
            // The whole row and text_a get separate listeners with codes 0 and 1, and both lead to
            // joinRelatedRoom for this room.
            ViewUtils.setOnSafeClickListener(root, RoomItemClickListener(holder.adapter, roomInfo, 0))
            ViewUtils.setOnSafeClickListener(textA, RoomItemClickListener(holder.adapter, roomInfo, 1))
        }
    }

    companion object {
        /**
         * One shared item callback instance, passed in by RoomSelectFragment.
         */
        val DIFF_CALLBACK = DiffCallback(13)
    }
}
