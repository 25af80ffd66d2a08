// Stand-in for the backend's RoomMemberService (com.telvilia.chatroom.repository.roommember.RoomMemberService),
// part of the backend stand-in (Backend.kt): the rooms the caller is a member of, from each room's
// "members" (user ids) in the room service's store, and a room's members (with its admins); a user its owner or an
// admin invites hears of it in the room (notice 19) and joins, holding the coins the room asks of its members, or turns it down.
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
        "broadcast/room/member/inviteJoinRoomMember" to { call ->
            val room = RoomServiceStandIn.room(call.text("roomId"))
            val target = call.text("userId").toLong()
            if (allowAdmin(call.user.get("id").asLong).none { it === room }) throw ApiError(RoomServiceStandIn.NOT_ALLOWED, "not allowed in this room")
            if (Backend.users[target] == null || isMember(room, target)) throw ApiError(Backend.BAD_REQUEST, "no such user to invite")
            IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_INVITED, mapOf("inviteeId" to target,
                "turnDownInvitedJoinRoomMemberHour" to Backend.catalog.get("turnDownInvitedJoinRoomMemberHour").asInt))
            mapOf("success" to true)
        },
        "broadcast/room/member/joinRoomMember" to { call ->
            val uid = call.user.get("id").asLong
            val room = RoomServiceStandIn.room(call.text("roomId"))
            if (WalletServiceStandIn.account(uid).coins < (room.get("joinRoomMemberCoinThreshold")?.asLong ?: 0L)) throw ApiError(NEED_COINS, "not enough coins")
            synchronized(room) { if (!isMember(room, uid)) room.getAsJsonArray("members")?.add(uid) ?: room.add("members", com.google.gson.JsonArray().apply { add(uid) }) }
            mapOf("success" to true)
        },
        // The room's members, who joined it or were made its admins, in the order they joined (sortType 1) or by the coins of the
        // gifts they sent in it (2); the most members the room's level holds (RoomServiceStandIn.levelOf).
        "broadcast/room/member/getRoomMembers" to { call ->
            call.user
            val room = RoomServiceStandIn.room(call.text("roomId"))
            val joined = ids(room, "members")
            val admins = ids(room, "admins")
            val given = room.getAsJsonObject("contributions")
            val members = (joined + admins).distinct().let { list ->
                if (call.request.get("sortType").asInt == BY_CONTRIBUTION) list.sortedByDescending { given?.get(it.toString())?.asLong ?: 0L } else list
            }
            mapOf("roomMemberCount" to members.size,
                "maxRoomMemberCount" to RoomServiceStandIn.levelOf(room.get("contributeValue")?.asLong ?: 0L).get("maxRoomMemberCount").asInt,
                "roomSimpleMembers" to members.map { uid ->
                    mapOf("userId" to uid, "shortId" to Backend.users.getValue(uid).get("shortId").asString,
                        "userName" to Backend.userText(uid, "nickName"), "userFace" to Backend.userText(uid, "faceImage"),
                        "admin" to (uid in admins), "superAdmin" to false, "member" to (uid in joined))
                })
        },
        "broadcast/room/member/refuseJoinRoomMember" to { call -> call.user; RoomServiceStandIn.room(call.text("roomId")); mapOf("success" to true) },
    )

    /** Room notice 19 (an invitation to be a member), and the refusal of a join without the coins the room asks. */
    const val NOTIFY_INVITED = 19
    const val NEED_COINS = 40080
    /** GetRoomMembersReq's sortType for the order of the coins the members gave in the room (SortOption.Contribution). */
    const val BY_CONTRIBUTION = 2


    private fun ids(room: com.google.gson.JsonObject, field: String) = room.getAsJsonArray(field)?.map { it.asLong }.orEmpty()

    private fun isMember(room: com.google.gson.JsonObject, uid: Long) =
        room.get("roomOwnerId").asLong == uid || room.getAsJsonArray("members")?.any { it.asLong == uid } == true

    fun allowAdmin(uid: Long) = RoomServiceStandIn.rooms.values.filter { room ->
        room.get("roomOwnerId").asLong == uid || room.getAsJsonArray("admins")?.any { it.asLong == uid } == true
    }
}
