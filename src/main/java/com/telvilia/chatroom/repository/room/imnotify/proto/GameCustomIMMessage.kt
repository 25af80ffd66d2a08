/*
 * Holds a room id, which may be null, plus two required integer codes.
 */
package com.telvilia.chatroom.repository.room.imnotify.proto

import com.telvilia.net.request.entity.INetEntity

data class GameCustomIMMessage(

    val roomId: String?,

    val thirdGameType: Int,

    val type: Int

) : INetEntity
