package com.telvilia.vgo.module.store.mine.topping

import com.telvilia.chatroom.repository.related.proto.RelatedRoomInfo

/**
 * Told which room of the topping card's room list was picked (the row or its join button).
 */
interface `ToppingCardRoomSelectAdapter$OnItemClickListener` {
    fun joinRelatedRoom(room: RelatedRoomInfo)
}
