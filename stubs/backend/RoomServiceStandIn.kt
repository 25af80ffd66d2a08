// Stand-in for the backend's RoomService (com.telvilia.chatroom.repository.room.RoomService), part of
// the backend stand-in (Backend.kt): the rooms users create, held in memory in the shape of the app's
// RoomInfo, and the lists, searches and look-ups the app reads them through.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object RoomServiceStandIn : StandIn {
    /** Rooms by roomId, in the shape of RoomInfo (plus createTime, when it was made). */
    val rooms = ConcurrentHashMap<String, JsonObject>()
    private val nextRoomId = AtomicLong(200001)

    /** The refusal the app reads as "this user has no room yet" (HomeCreateRoomViewModel). */
    const val NO_ROOM = 40008
    const val PAGE_SIZE = 20

    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/create" to ::create,
        "broadcast/room/getMyOwnRoom" to ::getMyOwnRoom,
        "broadcast/room/getRoomList" to ::getRoomList,
        "broadcast/room/getNewUserSquareRoomList" to ::getRoomList,
        "broadcast/room/getRecommendRoomList" to ::getRecommendRoomList,
        "broadcast/room/getRoomInfosByIds" to ::getRoomInfosByIds,
        "broadcast/room/getUsersRoom" to ::getUsersRoom,
        "broadcast/room/searchRoom" to ::searchRoom,
        "broadcast/room/searchRoomByName" to ::searchRoomByName,
        "broadcast/room/member/getMyRoomIdentityList" to ::getMyRoomIdentityList,
        "broadcast/room/join" to ::join,
        "broadcast/room/leave" to ::leave,
        "broadcast/room/ping" to ::ping,
        "broadcast/room/getDordaLix" to ::getSeats,
    )

    /** A new room of the caller named [roomName]; a user holds one room. */
    private fun create(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        val name = call.text("roomName").trim()
        if (name.isEmpty()) throw ApiError(Backend.BAD_REQUEST, "roomName is empty")
        if (roomOf(uid) != null) throw ApiError(Backend.BAD_REQUEST, "the user has a room already")
        val id = nextRoomId.getAndIncrement()
        val room = JsonObject().apply {
            addProperty("roomId", id.toString())
            addProperty("roomShortId", (id + 100000).toString())
            addProperty("channelId", "room_$id")
            addProperty("roomName", name)
            addProperty("roomOwnerId", uid)
            addProperty("ownerBroadcastUid", uid)
            addProperty("ownerNickName", user.get("nickName")?.takeIf { !it.isJsonNull }?.asString)
            addProperty("ownerFace", user.get("faceImage")?.takeIf { !it.isJsonNull }?.asString)
            addProperty("ownerGender", user.get("gender")?.takeIf { !it.isJsonNull }?.asString)
            addProperty("ownerShortId", user.get("shortId")?.takeIf { !it.isJsonNull }?.asString)
            addProperty("countryCode", user.get("countryCode")?.takeIf { !it.isJsonNull }?.asString)
            addProperty("countryRegionCode", user.get("countryCode")?.takeIf { !it.isJsonNull }?.asString)
            addProperty("usersCount", 0)
            addProperty("displayUsersCount", 0)
            add("roomConfig", JsonObject().apply {
                addProperty("seatType", 8)
                addProperty("roomMode", 0)
                addProperty("seatModeType", 0)
                addProperty("luckyNumberDigits", 0)
                addProperty("allowIMMessageType", 0)
                addProperty("backgroundAnimationType", 0)
            })
            addProperty("createTime", System.nanoTime())
        }
        rooms[id.toString()] = room
        user.addProperty("roomId", id.toString())
        user.addProperty("roomShortId", room.get("roomShortId").asString)
        Backend.log("user $uid created room $id \"$name\"")
        return mapOf("roomId" to id.toString(), "channelId" to room.get("channelId").asString)
    }

    /** The room [uid] owns, or null. */
    fun roomOf(uid: Long): JsonObject? = rooms.values.firstOrNull { it.get("roomOwnerId").asLong == uid }

    private fun getMyOwnRoom(call: Call): Any {
        val room = roomOf(call.user.get("id").asLong) ?: throw ApiError(NO_ROOM, "need create room")
        return mapOf("roomInfo" to room)
    }

    /**
     * The rooms of a list strategy (GetRoomListReq), a page of [PAGE_SIZE] at [index]: the latest
     * strategy (2) newest first, the others the fullest first; with a countryRegionCode only that
     * region's rooms, else the caller's country's rooms ahead of the others. [version] is the
     * list's snapshot: rooms made after page 0 do not shift the later pages.
     */
    private fun getRoomList(call: Call): Any {
        val user = call.user
        val index = call.request.get("index")?.asInt ?: 0
        val version = call.request.get("version")?.takeIf { !it.isJsonNull }?.asLong?.takeIf { index > 0 && it > 0 }
            ?: System.nanoTime()
        val region = call.request.get("countryRegionCode")?.takeIf { !it.isJsonNull }?.asString
        val country = user.get("countryCode")?.takeIf { !it.isJsonNull }?.asString
        val newest = compareByDescending<JsonObject> { it.get("createTime").asLong }
        val order = if (call.request.get("strategy")?.asInt == 2) newest
        else compareByDescending<JsonObject> { it.get("usersCount").asLong }.then(newest)
        val list = rooms.values.filter { it.get("createTime").asLong <= version }
            .filter { region == null || it.get("countryRegionCode")?.takeIf { c -> !c.isJsonNull }?.asString == region }
            .sortedWith(compareBy<JsonObject> { region == null && text(it, "countryCode") != country }.then(order))
        val page = list.drop(index * PAGE_SIZE).take(PAGE_SIZE)
        return mapOf(
            "hasMore" to (list.size > (index + 1) * PAGE_SIZE),
            "index" to index,
            "roomInfos" to page,
            "size" to page.size,
            "version" to version,
            "newUser" to false,
            "newSojourn" to false,
        )
    }

    private fun text(room: JsonObject, field: String): String? = room.get(field)?.takeIf { !it.isJsonNull }?.asString

    /** The rooms recommended in a region (the caller's country when none is named): the fullest first. */
    private fun getRecommendRoomList(call: Call): Any {
        val user = call.user
        val region = call.request.get("countryRegionCode")?.takeIf { !it.isJsonNull }?.asString
            ?: text(user, "countryCode")
        val list = rooms.values.filter { text(it, "countryRegionCode") == region && it.get("roomOwnerId").asLong != user.get("id").asLong }
            .sortedByDescending { it.get("usersCount").asLong }.take(PAGE_SIZE)
        return mapOf("hasMore" to false, "index" to 0, "roomInfos" to list, "size" to list.size, "version" to 0)
    }

    private fun getRoomInfosByIds(call: Call): Any {
        call.user
        val ids = call.request.getAsJsonArray("roomIds") ?: JsonArray()
        return mapOf("roomInfos" to ids.mapNotNull { rooms[it.asString] })
    }

    /** Each named user's room, by user id (RoomInfoSimple). */
    private fun getUsersRoom(call: Call): Any {
        call.user
        val ids = call.request.getAsJsonArray("userIds") ?: JsonArray()
        return mapOf("roomInfos" to ids.mapNotNull { id -> roomOf(id.asLong)?.let { id.asLong to it } }.toMap())
    }

    /** The room whose short id is the one asked (roomShortId); none is an empty list. */
    private fun searchRoom(call: Call): Any {
        call.user
        val shortId = call.text("roomShortId").trim()
        return mapOf("roomInfos" to rooms.values.filter { text(it, "roomShortId") == shortId }, "matchString" to shortId)
    }

    /** Rooms whose name holds the text asked (roomName), ignoring case; the newest first. */
    private fun searchRoomByName(call: Call): Any {
        call.user
        val name = call.text("roomName").trim()
        if (name.isEmpty()) throw ApiError(Backend.BAD_REQUEST, "roomName is empty")
        val found = rooms.values.filter { text(it, "roomName")?.contains(name, ignoreCase = true) == true }
            .sortedByDescending { it.get("createTime").asLong }
        return mapOf("roomInfos" to found, "matchString" to name)
    }

    /**
     * The rooms where the caller holds a part (RoomIdentityInfo): the own room (where the owner is an
     * admin), then the rooms whose "members" (user ids, kept by whoever adds members) hold the caller.
     */
    private fun getMyRoomIdentityList(call: Call): Any {
        val uid = call.user.get("id").asLong
        val held = rooms.values.filter { room ->
            room.get("roomOwnerId").asLong == uid || room.getAsJsonArray("members")?.any { it.asLong == uid } == true
        }.sortedBy { it.get("roomOwnerId").asLong != uid }
        return mapOf("roomIdentityInfos" to held.map { room ->
            mapOf(
                "roomId" to text(room, "roomId"), "roomName" to text(room, "roomName"),
                "roomShortId" to text(room, "roomShortId"), "roomOwnerId" to room.get("roomOwnerId").asLong,
                "roomFace" to room.getAsJsonObject("roomConfig")?.get("roomFaceUrl")?.takeIf { !it.isJsonNull }?.asString,
                "admin" to (room.get("roomOwnerId").asLong == uid || room.getAsJsonArray("admins")?.any { it.asLong == uid } == true),
            )
        })
    }

    // ---- Entering and leaving a room, its seats (the room screen's calls) ----

    /** Refusals of a join, as the app's JoinRoomTask reads them. */
    const val KICKED_OUT = 40018
    const val NEED_PASSWORD = 40015
    const val WRONG_PASSWORD = 40016

    /** The room each user is in, by user id; a user is in one room at a time. */
    val present = ConcurrentHashMap<Long, String>()
    /** Room passwords, by room id (a locked room has one). */
    val passwords = ConcurrentHashMap<String, String>()
    /** Users kicked out of a room and kept out (its blacklist), by room id. */
    val kickedOut = ConcurrentHashMap<String, MutableSet<Long>>()
    /** The seats of each room (RoomSeatInfo), made at its first join: seatType of them. */
    val seats = ConcurrentHashMap<String, MutableList<JsonObject>>()

    fun room(roomId: String): JsonObject = rooms[roomId] ?: throw ApiError(Backend.BAD_REQUEST, "no such room $roomId")

    /** The users in [roomId], in the order they came in. */
    fun usersIn(roomId: String): List<Long> = present.filterValues { it == roomId }.keys.toList()

    private fun ids(room: JsonObject, field: String) = room.getAsJsonArray(field)?.map { it.asLong } ?: emptyList()

    /** The caller's room: the one they are in. */
    fun currentRoom(call: Call): JsonObject {
        val uid = call.user.get("id").asLong
        return room(present[uid] ?: throw ApiError(Backend.BAD_REQUEST, "not in a room"))
    }

    /** [uid] as a room user (RoomUserToClient) of [room]. */
    fun roomUser(room: JsonObject, uid: Long): JsonObject {
        val user = Backend.users.getValue(uid)
        val roomId = room.get("roomId").asString
        val seat = seats[roomId]?.firstOrNull { it.get("userId")?.takeIf { u -> !u.isJsonNull }?.asLong == uid }
        val owner = room.get("roomOwnerId").asLong == uid
        return JsonObject().apply {
            addProperty("userId", uid)
            addProperty("userName", text(user, "nickName"))
            addProperty("userFace", text(user, "faceImage"))
            addProperty("userGender", user.get("gender")?.takeIf { !it.isJsonNull }?.asInt ?: 0)
            addProperty("shortId", text(user, "shortId"))
            addProperty("userBroadcastUid", uid)
            addProperty("admin", uid in ids(room, "admins"))
            addProperty("superAdmin", false)
            addProperty("member", owner || uid in ids(room, "members"))
            addProperty("inRoom", present[uid] == roomId)
            addProperty("role", if (owner) 1 else if (seat != null) 2 else 3)
            seat?.let { addProperty("seatIndex", it.get("seatIndex").asInt) }
            addProperty("userMountUrl", "")
            addProperty("mark", 0)
        }
    }

    /**
     * Enters a room: a kicked-out user is refused, a locked room wants its password (the owner
     * passes); the caller leaves any other room, and the room's user count follows.
     */
    private fun join(call: Call): Any {
        val uid = call.user.get("id").asLong
        val room = room(call.text("roomId"))
        val roomId = room.get("roomId").asString
        if (uid in kickedOut[roomId].orEmpty()) throw ApiError(KICKED_OUT, "kicked out of this room")
        val password = passwords[roomId]
        if (password != null && room.get("roomOwnerId").asLong != uid) {
            val given = call.request.get("password")?.takeIf { !it.isJsonNull }?.asString
            if (given.isNullOrEmpty()) throw ApiError(NEED_PASSWORD, "the room is locked")
            if (given != password) throw ApiError(WRONG_PASSWORD, "wrong password")
        }
        present.put(uid, roomId)?.takeIf { it != roomId }?.let { leaveRoom(uid, it) }
        seatsOf(room)
        countUsers(roomId)
        Backend.log("user $uid entered room $roomId")
        return mapOf(
            "roomInfo" to room, "roomUser" to roomUser(room, uid),
            "broadcastToken" to Backend.randomDigits(32, hex = true), "broadcastUid" to uid, "token" to "",
        )
    }

    private fun countUsers(roomId: String) {
        val count = usersIn(roomId).size
        rooms[roomId]?.apply { addProperty("usersCount", count); addProperty("displayUsersCount", count) }
    }

    /** [uid] leaves [roomId]: off its seat, out of its users. */
    fun leaveRoom(uid: Long, roomId: String) {
        present.remove(uid, roomId)
        seats[roomId]?.filter { it.get("userId")?.takeIf { u -> !u.isJsonNull }?.asLong == uid }?.forEach { emptySeat(it) }
        countUsers(roomId)
    }

    private fun leave(call: Call): Any {
        val uid = call.user.get("id").asLong
        leaveRoom(uid, call.text("roomId"))
        return mapOf("success" to true)
    }

    private fun ping(call: Call): Any {
        val uid = call.user.get("id").asLong
        return mapOf("inRoom" to (present[uid] == call.text("roomId")))
    }

    /** The room's seats, made on first use: the owner's seat (index 0) and seatType more. */
    fun seatsOf(room: JsonObject): MutableList<JsonObject> = seats.getOrPut(room.get("roomId").asString) {
        val count = room.getAsJsonObject("roomConfig")?.get("seatType")?.asInt ?: 8
        java.util.Collections.synchronizedList((0..count).map { index ->
            JsonObject().apply { addProperty("seatIndex", index); emptySeat(this) }
        }.toMutableList())
    }

    private fun emptySeat(seat: JsonObject) {
        for (field in listOf("userId", "userBroadcastUid")) seat.remove(field)
        seat.addProperty("userName", "")
        seat.addProperty("userFace", "")
        seat.addProperty("userGender", 0)
        seat.addProperty("admin", false)
        seat.addProperty("member", false)
        seat.addProperty("superAdmin", false)
        seat.addProperty("userNotOnSeat", false)
        seat.addProperty("blockVoice", seat.get("blockVoice")?.asBoolean ?: false)
        seat.addProperty("seatStatus", seat.get("seatStatus")?.asInt ?: 0)
        seat.addProperty("seatOpType", 0)
    }

    /** The seats of the caller's room (GetDordaLixResult). */
    private fun getSeats(call: Call): Any {
        val room = currentRoom(call)
        val all = seatsOf(room)
        return mapOf(
            "roomId" to room.get("roomId").asString, "ownerSeat" to all[0], "specialSeats" to emptyList<Any>(),
            "dordaLix" to all.drop(1), "serverTimestamp" to System.currentTimeMillis(),
        )
    }
}
