package com.telvilia.im.chatroomim.`fun`

import com.telvilia.chatroom.repository.`fun`.proto.TeltaZa

/** Told of each TeltaZa room event the room's IM group delivers, with the group (room) id. */
interface TeltaZaListener {
    fun onTeltaZa(event: TeltaZa, roomId: String)
}
