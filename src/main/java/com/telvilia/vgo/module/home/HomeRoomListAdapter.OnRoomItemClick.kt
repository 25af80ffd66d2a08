/*
 * Callback interface whose one method receives the RoomInfo of a clicked room.
 */
package com.telvilia.vgo.module.home

import com.telvilia.chatroom.repository.room.proto.RoomInfo

interface `HomeRoomListAdapter$OnRoomItemClick` {

        fun onRoomClick(roomInfo: RoomInfo)
    }
