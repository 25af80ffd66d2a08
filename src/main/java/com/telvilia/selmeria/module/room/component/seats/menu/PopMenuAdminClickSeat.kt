package com.telvilia.selmeria.module.room.component.seats.menu

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo

class PopMenuAdminClickSeat {

    /**
     * Callback for a chosen entry in the admin seat menu.
     */
    interface ItemClickListener{
        fun onSeatItemClick(seatInfo: RoomSeatInfo)
    }
}
