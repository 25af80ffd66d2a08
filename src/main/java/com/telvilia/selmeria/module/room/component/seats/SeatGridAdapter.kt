/*
 * Declares the seat grid's click callbacks: an avatar tap, and an item tap whose seat may be null.
 */
package com.telvilia.selmeria.module.room.component.seats

import android.view.View
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

interface SeatGridAdapter {
    interface OnItemClickListener {
        fun onSeatAvatarClick(seat: RoomSeatInfo)
        fun onSeatItemClick(view: View, position: Int, seat: RoomSeatInfo?)
    }
}
