package app.room.convene

import com.telvilia.chatroom.repository.room.proto.RoomConveneInfo

/** Told which convene the user picked in the room convene list (the list adapter keeps it in extra). */
typealias ConveneCallback = (RoomConveneInfo) -> Unit
