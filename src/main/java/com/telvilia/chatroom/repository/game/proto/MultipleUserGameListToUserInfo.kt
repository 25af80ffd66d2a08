/*
 * Extends RoomInfo with the given room id, adding a game type that defaults to 0.
 */
package com.telvilia.chatroom.repository.game.proto

import com.telvilia.chatroom.repository.room.proto.RoomInfo

class MultipleUserGameListToUserInfo(
    roomId: String,
    val gameType: Int = 0,
) : RoomInfo(roomId = roomId)
