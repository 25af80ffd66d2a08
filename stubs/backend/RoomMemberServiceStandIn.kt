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
    )
}
