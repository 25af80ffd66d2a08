package com.telvilia.selmeria.module.room.component.seats.menu

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.chatroom.menu.MenuItem
import app.util2.AppUtils
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.vgo.R
import kotlin.jvm.internal.Ref
import pk.FeeOptionAdapter
import timepopup.TimeAdapter

/**
 * The menu an admin gets on an empty seat: take it, invite a user to it, open or close it and
 * mute or unmute it. The row tags are what the click handler ([FeeOptionAdapter] kind 4) acts on;
 * taking the seat goes to [listener].
 */
class PopMenuAdminClickSeat(val activity: FragmentActivity, val seatInfo: RoomSeatInfo) {

    val items = ArrayList<MenuItem>()
    var listener: ItemClickListener? = null

    init {
        items.add(MenuItem(R.drawable.ic_seat_mode, activity.getString(R.string.seat_menu_up_seat), "upSeat"))
        items.add(MenuItem(R.drawable.ic_icon_invite_friend, activity.getString(R.string.invite_user_to_seat_text), "inviteUserToSeat"))
        // A closed seat offers to open it, any other status to close it.
        if (seatInfo.seatStatus == RoomSeatInfo.SEAT_STATUS_CLOSE) {
            items.add(MenuItem(R.drawable.room_ic_relation_slot_unlock, activity.getString(R.string.seat_menu_open_seat), "openSeat"))
        } else {
            items.add(MenuItem(R.drawable.room_ic_relation_slot_lock, activity.getString(R.string.seat_menu_close_seat), "closeSeat"))
        }
        if (seatInfo.blockVoice) {
            items.add(MenuItem(R.drawable.icon_sud_game_unmute, activity.getString(R.string.seat_menu_cancel_block_voice), "cancelBlockSeatVoice"))
        } else {
            items.add(MenuItem(R.drawable.icon_sud_game_mute, activity.getString(R.string.seat_menu_block_voice), "blockSeatVoice"))
        }
    }

    /** Shows the rows in a list popup at [anchor]; a chosen row closes it. */
    fun show(anchor: View) {
        val popupRef = Ref.ObjectRef<QMUIPopup>()
        val popup = QMUIPopups.listPopup(
            activity,
            AppUtils.dpToPxRoundedInt(160),
            AppUtils.dpToPxRoundedInt(300),
            TimeAdapter(this, items),
            FeeOptionAdapter(this, 4, popupRef)
        )
        popupRef.element = popup
        popup.show(anchor)
    }

    /**
     * Callback for a chosen entry in the admin seat menu.
     */
    interface ItemClickListener{
        fun onSeatItemClick(seatInfo: RoomSeatInfo)
    }
}
