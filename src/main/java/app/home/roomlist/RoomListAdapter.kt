/*
 * Shows paged RoomInfo rows, each filled by a RoomViewHolder that reads this adapter's show flags
 * and click listener while it binds. A full bind first blanks every view the holder may fill and
 * then binds the item. A bind carrying PAYLOAD_REFRESH, as sent by notifyAllChanged, binds over
 * the current views without blanking them. The observer property keeps at most one load-state
 * listener of its own registered.
 */
package app.home.roomlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.ProfileCardBinding2
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import app.diff.DiffCallback
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

class RoomListAdapter : PagingDataAdapter<RoomInfo, RoomViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * A unique object that payloads match by identity, so no other payload takes the refresh
         * path.
         */
        val PAYLOAD_REFRESH = Any()
        val DIFF_CALLBACK = DiffCallback(23) as DiffUtil.ItemCallback<RoomInfo>
    }

    fun interface OnRoomItemClick {
        fun onRoomClick(roomInfo: RoomInfo)
    }

    var onRoomItemClick: OnRoomItemClick? = null

    var showOwnerJoinMinutes: Boolean = false
    var showScoreBorder: Boolean = false
    var showRoomLabel: Boolean = false
    var showRoomTb: Boolean = false
    var showGameIcon: Boolean = false

    /** Drops the rooms shown, so the rows of the old list do not show beside those of a reload. */
    fun reset() {
        submitData(androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle, androidx.paging.PagingData.empty())
    }

    /** Turns on the rooms' score borders ([showScoreBorder]). */
    fun setShowScoreBorder() {
        showScoreBorder = true
    }

    /** Turns on the rooms' game icons ([showGameIcon]). */
    fun setShowGameIcon() {
        showGameIcon = true
    }

    /** Told of the list's load states; setting it replaces the listener set before. */
    var observer: ((androidx.paging.CombinedLoadStates) -> Unit)? = null
        set(value) {
            // Removing the previous listener first stops a replaced observer from still receiving
            // load states; assigning null only unregisters.
            field?.let { removeLoadStateListener(it) }
            field = value
            value?.let { addLoadStateListener(it) }
        }

    fun notifyAllChanged() {
        // Skipped on an empty list; otherwise every row is rebound with PAYLOAD_REFRESH, which
        // skips the blanking.
        if (itemCount > 0) {
            notifyItemRangeChanged(0, itemCount, PAYLOAD_REFRESH)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder =
        RoomViewHolder(
            this,
            ProfileCardBinding2.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.home_room_item, parent, false)
            )
        )

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        // Passes no payloads, so this bind always takes the blanking path.
        bindWithPayloads(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int, payloads: MutableList<Any>) {
        bindWithPayloads(holder, position, payloads)
    }

    fun bindWithPayloads(holder: RoomViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOAD_REFRESH)) {
            // Only what bindRoom sets is changed; a null item, such as a placeholder, leaves the
            // row as it was.
            getItem(position)?.let { holder.bindRoom(it) }
        } else {
            // footerView, closeImage and the medal icons in infoLayout are only ever turned on by
            // bindRoom, so this reset is what hides them on a recycled row.
            holder.binding.apply {
                (gridView as VImageView).setImageURI(null as String?)
                (photoImage as VImageView).setImageURI(null as String?)

                levelText.text = null
                nameText.text = null
                statusText.text = null

                countText.text = null
                countText.visibility = View.GONE

                badgeImage.visibility = View.GONE
                infoLayout.removeAllViews()
                dividerView.visibility = View.GONE

                badgeSvga.setImageDrawable(null)

                footerView.visibility = View.GONE
                (effectSvga as VImageView).setImageURI(null as String?)
                closeImage.visibility = View.GONE

                (descriptionView as VImageView).setImageURI(null as String?)
            }
            // A null item leaves the row blank.
            getItem(position)?.let { holder.bindRoom(it) }
        }
    }
}
