// Stand-in for the backend's RoomMemberService (com.telvilia.chatroom.repository.roommember.RoomMemberService),
// part of the backend stand-in (Backend.kt): the rooms the caller is a member of, from each room's
// "members" (user ids) in the room service's store, and a room's members (with its admins); a user its owner or an
// admin invites hears of it in the room (notice 19) and joins, holding the coins the room asks of its members, or turns it down.
// The owner sets those coins, and a member leaves or is put out by the owner or an admin. A member's tasks of the day are
// the data file's roomMemberTasks, counted from the coins of the gifts each sent in the room and their shares of it.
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
        // The coins a user must hold to join the room as a member (0 until its owner sets it), and the most it may be; they are
        // the room's membership fee (its settings' item, the fee its dialog's tip reads).
        "broadcast/room/member/getRoomMemberJoinCoinThreshold" to { call ->
            call.user
            val room = RoomServiceStandIn.room(call.text("roomId"))
            val fee = room.get("joinRoomMemberCoinThreshold")?.asLong ?: 0L
            mapOf("joinRoomMemberCoinThreshold" to fee, "fee" to fee,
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
        "broadcast/room/member/getRoomMemberCount" to { call ->
            call.user
            val room = RoomServiceStandIn.room(call.text("roomId"))
            mapOf("roomMemberCount" to allMembers(room).size,
                "maxRoomMemberCount" to RoomServiceStandIn.levelOf(room.get("contributeValue")?.asLong ?: 0L).get("maxRoomMemberCount").asInt)
        },
        // The owner sets the coins a user must hold to join, up to the data file's most.
        "broadcast/room/member/setRoomMemberJoinCoinThreshold" to { call ->
            val room = RoomServiceStandIn.room(call.text("roomId"))
            if (room.get("roomOwnerId").asLong != call.user.get("id").asLong) throw ApiError(RoomServiceStandIn.NOT_ALLOWED, "not the room's owner")
            val coins = call.text("joinRoomMemberCoinThreshold").toLong()
            if (coins < 0 || coins > Backend.catalog.get("maxJoinRoomMemberCoinThreshold").asLong) throw ApiError(Backend.BAD_REQUEST, "no such threshold")
            room.addProperty("joinRoomMemberCoinThreshold", coins)
            mapOf("success" to true)
        },
        // The caller stops being a member of the room (its owner stays).
        "broadcast/room/member/exitRoomMember" to { call ->
            val uid = call.user.get("id").asLong
            val room = RoomServiceStandIn.room(call.text("roomId"))
            if (!remove(room, uid)) throw ApiError(Backend.BAD_REQUEST, "not a member of the room")
            mapOf("success" to true)
        },
        // The owner or an admin puts a member out of the room's members.
        "broadcast/room/member/kickOutRoomMember" to { call ->
            val room = RoomServiceStandIn.room(call.text("roomId"))
            if (allowAdmin(call.user.get("id").asLong).none { it === room }) throw ApiError(RoomServiceStandIn.NOT_ALLOWED, "not allowed in this room")
            if (!remove(room, call.text("userId").toLong())) throw ApiError(Backend.BAD_REQUEST, "not a member of the room")
            mapOf("success" to true)
        },
        // A member's (or admin's) own tasks of the day, with the room's level as their member level.
        "broadcast/room/member/getRoomMemberTasks" to { call ->
            val uid = call.user.get("id").asLong
            val room = RoomServiceStandIn.room(call.text("roomId"))
            if (uid !in allMembers(room)) throw ApiError(Backend.BAD_REQUEST, "not a member of the room")
            val level = RoomServiceStandIn.levelOf(room.get("contributeValue")?.asLong ?: 0L)
            mapOf("roomMemberLevel" to level.get("level").asInt, "roomMemberMedalIconUrl" to level.get("iconUrl").asString, "roomMemberTasks" to tasks(room, uid))
        },
        "broadcast/room/member/refuseJoinRoomMember" to { call -> call.user; RoomServiceStandIn.room(call.text("roomId")); mapOf("success" to true) },
    )

    /** Room notice 19 (an invitation to be a member), and the refusal of a join without the coins the room asks. */
    const val NOTIFY_INVITED = 19
    const val NEED_COINS = 40080
    /** GetRoomMembersReq's sortType for the order of the coins the members gave in the room (SortOption.Contribution). */
    const val BY_CONTRIBUTION = 2


    /** Counts of the day, by "roomId/user/kind/date": the coins of gifts sent in a room, its shares. */
    private val daily = java.util.concurrent.ConcurrentHashMap<String, Long>()

    private fun key(roomId: String, uid: Long, kind: String) = "$roomId/$uid/$kind/${java.time.LocalDate.now()}"

    /** [uid] did [amount] of [kind] in [roomId] today: "gift" coins (RoomServiceStandIn.contributed), a "share". */
    fun counted(roomId: String, uid: Long, kind: String, amount: Long) {
        daily.merge(key(roomId, uid, kind), amount, Long::plus)
    }

    /** Who joined the room as members or were made its admins. */
    private fun allMembers(room: com.google.gson.JsonObject) = (ids(room, "members") + ids(room, "admins")).distinct()

    /** Takes [uid] off the room's members (the owner stays one), answering whether they were one. */
    private fun remove(room: com.google.gson.JsonObject, uid: Long): Boolean = synchronized(room) {
        val members = room.getAsJsonArray("members") ?: return false
        if (room.get("roomOwnerId").asLong == uid) return false
        members.firstOrNull { it.asLong == uid }?.let { members.remove(it) } != null
    }

    private fun taskDefinitions() = Backend.catalog.getAsJsonArray("roomMemberTasks").map { it.asJsonObject }

    /** How many times [uid] completed [task] in the room today. */
    private fun done(room: com.google.gson.JsonObject, uid: Long, task: com.google.gson.JsonObject): Int =
        ((daily[key(room.get("roomId").asString, uid, task.get("kind").asString)] ?: 0L) / task.get("step").asLong)
            .coerceAtMost(task.get("taskCompletableCount").asLong).toInt()

    /** The day's tasks (RoomMemberTask) with [uid]'s completions and how the room's members stand in each. */
    private fun tasks(room: com.google.gson.JsonObject, uid: Long) = taskDefinitions().map { task ->
        val counts = allMembers(room).map { done(room, it, task) }
        val most = task.get("taskCompletableCount").asInt
        mapOf("taskName" to task.get("taskName").asString, "taskDescription" to task.get("taskDescription").asString,
            "rewardContributeValue" to task.get("rewardContributeValue").asLong, "taskCompletableCount" to most,
            "currentCompleteCount" to done(room, uid, task), "completedMemberCount" to counts.count { it >= most },
            "inProgressMemberCount" to counts.count { it in 1 until most }, "unfinishedMemberCount" to counts.count { it == 0 })
    }

    private fun ids(room: com.google.gson.JsonObject, field: String) = room.getAsJsonArray(field)?.map { it.asLong }.orEmpty()

    private fun isMember(room: com.google.gson.JsonObject, uid: Long) =
        room.get("roomOwnerId").asLong == uid || room.getAsJsonArray("members")?.any { it.asLong == uid } == true

    fun allowAdmin(uid: Long) = RoomServiceStandIn.rooms.values.filter { room ->
        room.get("roomOwnerId").asLong == uid || room.getAsJsonArray("admins")?.any { it.asLong == uid } == true
    }
}
