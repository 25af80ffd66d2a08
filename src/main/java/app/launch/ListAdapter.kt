/*
 * Shows the rooms in items as rows with a face, name, short id and an admin or member label.
 * onCreateViewHolder inflates a row and checks every required child view before wrapping them in a
 * holder. onBindViewHolder resets and refills those views and hooks the more icon to onMoreClick
 * through MemberIdentityClickHandler.
 */
package app.launch

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.chatroom.ui.UiActionLambda
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.R
import com.telvilia.chatroom.repository.room.proto.RoomIdentityInfo
import com.telvilia.widget.widget.view.VImageView

class ListAdapter : RecyclerView.Adapter<RoomIdentityViewHolder>() {

    /**
     * Read by position during binding and sized by getItemCount; callers fill it and notify the
     * adapter themselves.
     */
    val items = ArrayList<RoomIdentityInfo>()

    /**
     * Set by the hosting fragment; while it is null, taps on a row's more icon do nothing.
     */
    var onMoreClick: ((RoomIdentityInfo) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Every view and listener is cleared first, because a recycled holder still carries the
     * previous row's image, texts and click handlers.
     */
    override fun onBindViewHolder(holder: RoomIdentityViewHolder, position: Int) {
        val item = items[position]
        holder.faceImage.setImageURI(null as String?)
        holder.nameText.text = null
        holder.idText.text = null
        holder.background.background = null
        holder.identityText.text = null
        holder.identityText.setOnClickListener(null)
        holder.moreIcon.setOnClickListener(null)
        holder.faceImage.loadWhenAttached(item.roomFace, false, true)
        holder.nameText.text = item.roomName
        holder.idText.text =
            String.format(holder.itemView.context.getString(R.string.room_id_placeholder), item.roomShortId)
        // Admins and members differ in background, label color, label text and the type passed to
        // the click handler (0 for admin, 1 for member); both handlers forward to onMoreClick.
        if (item.admin) {
            holder.background.setBackgroundResource(R.drawable.shape_admin_label_bg)
            holder.identityText.setTextColor(Color.parseColor("#F4BE2A"))
            holder.identityText.setText(R.string.admin_identify)
            holder.moreIcon.setOnSafeClickListener(MemberIdentityClickHandler(holder.adapter, item, 0))
        } else {
            holder.background.setBackgroundResource(R.drawable.shape_member_label_bg)
            holder.identityText.setTextColor(Color.parseColor("#2CC7CC"))
            holder.identityText.setText(R.string.member_identity)
            holder.moreIcon.setOnSafeClickListener(MemberIdentityClickHandler(holder.adapter, item, 1))
        }
        // The whole row gets its own click action, separate from the more icon.
        holder.itemView.setOnSafeClickListener(UiActionLambda(12, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomIdentityViewHolder {
        // Each required child is looked up in turn, and missingId is advanced before each lookup,
        // so an absent child makes the error name the first missing view.
        val view = LayoutInflater.from(parent.context).inflate(2131558886, parent, false)
        // id reported when a required child view is missing
        var missingId = 2131363136
        val ivMore = ViewBindings.findChildViewById<ImageView>(view, 2131363136)
        if (ivMore != null) {
            missingId = 2131364757
            val tvIdentity = ViewBindings.findChildViewById<TextView>(view, 2131364757)
            if (tvIdentity != null) {
                missingId = 2131365054
                val tvRoomId = ViewBindings.findChildViewById<TextView>(view, 2131365054)
                if (tvRoomId != null) {
                    missingId = 2131365062
                    val tvRoomName = ViewBindings.findChildViewById<TextView>(view, 2131365062)
                    if (tvRoomName != null) {
                        missingId = 2131365333
                        val viewBg = ViewBindings.findChildViewById<View>(view, 2131365333)
                        if (viewBg != null) {
                            missingId = 2131365487
                            val vivRoomFace = ViewBindings.findChildViewById<VImageView>(view, 2131365487)
                            if (vivRoomFace != null) {
                                val b = e1_2(
                                    view as ConstraintLayout,
                                    ivMore,
                                    tvIdentity,
                                    tvRoomId,
                                    tvRoomName,
                                    viewBg,
                                    vivRoomFace
                                )
                                // The holder keeps this adapter so that click handlers made while
                                // binding can reach onMoreClick.
                                return RoomIdentityViewHolder(this, b)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name is resolved for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
