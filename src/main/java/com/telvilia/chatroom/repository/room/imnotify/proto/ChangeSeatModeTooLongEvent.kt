/*
 * Carries a seat-mode notification for one room: the owner's id, the mode type and an hour count.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class ChangeSeatModeTooLongEvent(
    val roomId: String?,
    val roomOwnerId: Long,
    val seatModeType: Int,
    val hours: Int,
) : INetEntity
