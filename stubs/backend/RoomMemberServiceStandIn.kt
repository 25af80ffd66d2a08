// Stand-in for the backend's RoomMemberService (com.telvilia.chatroom.repository.roommember.RoomMemberService),
// part of the backend stand-in (Backend.kt): the rooms the caller is a member of, from each room's
// "members" (user ids) in the room service's store.
package backend

object RoomMemberServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/member/getMyRoomMemberRooms" to { call ->
            val uid = call.user.get("id").asLong
            mapOf("roomInfos" to RoomServiceStandIn.rooms.values.filter { room ->
                room.getAsJsonArray("members")?.any { it.asLong == uid } == true
            }.map { it.deepCopy().apply { addProperty("friend", false); addProperty("family", false) } })
        },
        // The rooms the caller owns or administers (a topping card's rooms).
        "broadcast/room/member/getAllowAdminRoomInfo" to { call ->
            mapOf("roomInfos" to allowAdmin(call.user.get("id").asLong).map { it.deepCopy().apply { addProperty("friend", false); addProperty("family", false) } })
        },
        // The coins a user must hold to join the room as a member (0 until its owner sets it), and the most it may be.
        "broadcast/room/member/getRoomMemberJoinCoinThreshold" to { call ->
            call.user
            val room = RoomServiceStandIn.room(call.text("roomId"))
            mapOf("joinRoomMemberCoinThreshold" to (room.get("joinRoomMemberCoinThreshold")?.asLong ?: 0L),
                "maxJoinRoomMemberCoinThreshold" to Backend.catalog.get("maxJoinRoomMemberCoinThreshold").asLong)
        },
    )

    fun allowAdmin(uid: Long) = RoomServiceStandIn.rooms.values.filter { room ->
        room.get("roomOwnerId").asLong == uid || room.getAsJsonArray("admins")?.any { it.asLong == uid } == true
    }
}
