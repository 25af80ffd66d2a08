// Stand-in for the backend's RoomService (com.telvilia.chatroom.repository.room.RoomService), part of
// the backend stand-in (Backend.kt): the rooms users create, held in memory in the shape of the app's
// RoomInfo, and the lists, searches and look-ups the app reads them through; their seats (and seat types), mode,
// settings, free backgrounds (catalog.json) and the owner's custom ones (PropServiceStandIn); its level, from the coins
// of the gifts sent in it (catalog.json "roomLevels"); its shares to other apps (counted for its members' tasks), and a
// reception room's month of the gifts its users received in it; the calls its owner or an admin pays to bring friends,
// fans or family to it (catalog.json "roomConvenes").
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
        // An excellent anchor's reception time: since its room's reception went on (WebPages' reception page).
        "broadcast/room/getExcellentAgentReceptionTime" to ::receptionTime,
        "broadcast/room/getRoomList" to ::getRoomList,
        "broadcast/room/getNewUserSquareRoomList" to ::getRoomList,
        "broadcast/room/getRecommendRoomList" to ::getRecommendRoomList,
        // The reception rooms the home recommends to a new user: the rooms marked receptionRoom.
        "broadcast/room/getNewRoomListExtraRoomList" to { call ->
            call.user
            mapOf("roomInfoToUsers" to rooms.values.filter { it.get("receptionRoom")?.asBoolean == true }, "userMark" to 0)
        },
        "broadcast/room/getRoomInfosByIds" to ::getRoomInfosByIds,
        "broadcast/room/getUsersRoom" to ::getUsersRoom,
        "broadcast/room/searchRoom" to ::searchRoom,
        "broadcast/room/searchRoomByName" to ::searchRoomByName,
        "broadcast/room/member/getMyRoomIdentityList" to ::getMyRoomIdentityList,
        "broadcast/room/join" to ::join,
        "broadcast/room/leave" to ::leave,
        "broadcast/room/ping" to ::ping,
        "broadcast/room/getDordaLix" to ::getSeats,
        "broadcast/room/changeSeat" to ::changeSeat,
        "broadcast/room/sendRoomSeatEmotion" to ::sendRoomSeatEmotion,
        "broadcast/room/makeSeatEmpty" to ::makeSeatEmpty,
        "broadcast/room/switchSeatStatus" to ::switchSeatStatus,
        "broadcast/room/switchSeatMicrophone" to ::switchSeatMicrophone,
        "broadcast/room/switchUserMicrophone" to ::switchUserMicrophone,
        "broadcast/room/inviteUserOnSeat" to ::inviteUserOnSeat,
        "broadcast/room/invitedUserOnSeat" to ::invitedUserOnSeat,
        "broadcast/room/inviteeUserTurnDownOnSeat" to ::turnDownInvite,
        "broadcast/room/changeSeatModeType" to ::changeSeatModeType,
        "broadcast/room/getSeatModeTypeChangeTime" to ::getSeatModeTypeChangeTime,
        "broadcast/room/checkAllowQueueForTheMic" to ::checkAllowQueue,
        "broadcast/room/getQueueForTheMicUsers" to ::getQueue,
        "broadcast/room/applyChangeSeat" to ::applyChangeSeat,
        "broadcast/room/cancelChangeSeat" to ::cancelChangeSeat,
        "broadcast/room/approveChangeSeat" to ::approveChangeSeat,
        "broadcast/room/removeChangeSeat" to ::removeChangeSeat,
        "broadcast/room/getRoomUsers" to ::getRoomUsers,
        "broadcast/room/getRoomUserInfo" to ::getRoomUserInfo,
        "broadcast/room/kickOutUser" to ::kickOutUser,
        "broadcast/room/getKickOutBlackList" to ::getKickOutBlackList,
        "broadcast/room/deleteKickOutBlacklist" to ::deleteKickOutBlacklist,
        "broadcast/room/manage/disableUserSendMessage" to ::disableUserSendMessage,
        "broadcast/room/manage/enableUserSendMessage" to ::enableUserSendMessage,
        "broadcast/room/manage/checkUserMessageDisableStatus" to ::checkUserMessageDisableStatus,
        "broadcast/room/setAdmin" to ::setAdmin,
        "broadcast/room/delAdmin" to ::delAdmin,
        "broadcast/room/getRoomAdmins" to ::getRoomAdmins,
        // The room's level, from the coins of the gifts sent in it (the data file's roomLevels).
        "broadcast/room/getRoomLevelInfo" to { call -> call.user; levelInfo(room(call.text("roomId"))) },
        "broadcast/room/setPassword" to ::setPassword,
        "broadcast/room/getPassword" to ::getPassword,
        "broadcast/room/sendRoomMessage" to ::sendRoomMessage,
        // The room's settings and the records of its management (RoomSettingActivity, its admin screen and record lists).
        "broadcast/room/updateRoom" to ::updateRoom,
        // The region's room settings: how long an owner or admin may stop a user's texts (minutes).
        "broadcast/room/getRegionRoomCommonConfig" to { call -> call.user; mapOf("roomUserMessageDisableTimeSet" to Backend.catalog.get("roomUserMessageDisableMinutes")) },
        "broadcast/room/getRoomAllowIMType" to { call -> call.user; mapOf("roomAllowIMTypeInfos" to Backend.catalog.get("roomAllowIMTypes")) },
        "broadcast/room/setRoomAllowIMType" to { call -> setConfig(call, "allowIMMessageType", call.request.get("allowIMType")) },
        "broadcast/room/setLuckyNumberDigits" to { call -> setConfig(call, "luckyNumberDigits", call.request.get("luckyNumberDigits")) },
        "broadcast/room/changeRoomFace" to { call -> setConfig(call, "roomFaceUrl", call.request.get("roomFaceUrl"), ownerOnly = true) },
        "broadcast/room/clearRoomMessage" to ::clearRoomMessage,
        "broadcast/room/getRoomMessageClearRecordList" to { call ->
            mapOf("roomMessageClearRecordInfoList" to page(records(managedRoom(call), "cleared"), call.request.get("page")?.asInt ?: 0))
        },
        // The users whose texts the room refuses now, with the time left (owner and admins).
        "broadcast/room/manage/getRoomMessageDisableRecord" to { call ->
            val room = managedRoom(call)
            val now = System.currentTimeMillis()
            val muted = messageDisabled[room.get("roomId").asString].orEmpty().filterValues { it > now }.map { (uid, until) ->
                val u = user(uid)
                mapOf("userId" to uid, "countDownMilliseconds" to until - now, "faceImage" to (text(u, "faceImage") ?: ""),
                    "nickName" to (text(u, "nickName") ?: ""), "shortId" to (text(u, "shortId") ?: ""))
            }
            mapOf("roomMessageDisableRecords" to muted.drop((call.request.get("pageIndex")?.asInt ?: 0) * PAGE_SIZE).take(PAGE_SIZE))
        },
        // The seat types (seat counts) and the room's mode (RoomSeatFragment, the function panel's room mode).
        "broadcast/room/getRoomAllowChangeSeatType" to { call ->
            val me = call.user
            mapOf("roomSeatTypes" to SEAT_COUNTS.keys.map { seatType(room(call.text("roomId")), me, it) })
        },
        "broadcast/room/changeRoomSeatType" to ::changeRoomSeatType,
        // The room's backgrounds (the theme page): the free system backgrounds of the catalog, and the owner's custom ones.
        "broadcast/room/getBackgroundList" to { call ->
            val room = room(call.text("roomId"))
            val now = room.getAsJsonObject("roomConfig").get("backgroundUrl")?.takeIf { !it.isJsonNull }?.asString
            val free = call.request.get("freeType")?.asInt
            mapOf("defaultRoomBackground" to Backend.catalog.get("defaultRoomBackground").asString,
                "propItems" to Backend.catalog.getAsJsonArray("roomBackgrounds").map { it.asJsonObject }
                    .filter { free == null || it.get("freeType").asInt == free }
                    .map { it.deepCopy().apply { addProperty("using", it.get("mediaUrl").asString == now) } })
        },
        "broadcast/room/changeBackground" to ::changeBackground,
        // The custom backgrounds of the room's owner (PropServiceStandIn): held (3), the room's (2) or expired (0).
        "broadcast/room/getCustomBackgroundList" to { call ->
            call.user
            val room = room(call.text("roomId"))
            val owner = room.get("roomOwnerId").asLong
            val now = room.getAsJsonObject("roomConfig").get("backgroundUrl")?.takeIf { !it.isJsonNull }?.asString
            val time = System.currentTimeMillis()
            val list = PropServiceStandIn.custom[owner].orEmpty().let { synchronized(it) { it.reversed() } }
            mapOf("userPropItems" to list.map { c ->
                mapOf("id" to c.id, "userId" to owner, "propType" to 3, "propId" to c.id, "propName" to "Custom background",
                    "propIconUrl" to c.iconUrl, "propMediaUrl" to c.mediaUrl, "propAnimationType" to 1, "propSourceType" to 1,
                    "expireIn" to maxOf(0, c.expireAt - time), "expireAt" to c.expireAt, "count" to 1,
                    "status" to if (c.expireAt <= time) 0 else if (c.mediaUrl == now) 2 else 3)
            }, "renewPropPrices" to Backend.catalog.getAsJsonArray("customBackgroundPrices"), "renewDisCount" to 0)
        },
        "broadcast/room/takeOnCustomBackground" to ::takeOnCustomBackground,
        "broadcast/room/setRoomMode" to ::setRoomMode,
        "broadcast/room/manage/getRoomManageRecord" to { call ->
            val type = call.request.get("queryType").asInt
            mapOf("roomManageRecords" to page(records(managedRoom(call), "managed").filter { it.get("queryType").asInt == type },
                call.request.get("pageIndex")?.asInt ?: 0))
        },
        // The room's owner's family (FamilyServiceStandIn), and what users do in the room, kept as they report it.
        "broadcast/room/getRoomExtraInfo" to { call -> call.user; mapOf("roomExtraInfo" to mapOf("familyInfo" to
            FamilyServiceStandIn.simpleFamily(room(call.text("roomId")).get("roomOwnerId").asLong))) },
        "broadcast/room/reportInRoomBehavior" to { call -> behaviors += listOf(uid(call), call.text("roomId"), call.request.get("roomBehaviorType").asInt,
            call.request.get("status")?.asInt, System.currentTimeMillis()); mapOf("success" to true) },
        // The caller shared the room to another app: the share counts for the room's member tasks.
        "broadcast/room/share" to { call -> RoomMemberServiceStandIn.counted(room(call.text("roomId")).get("roomId").asString, uid(call), "share", 1); mapOf("success" to true) },
        "broadcast/room/getReceptionGiftMonthlyRank" to ::receptionRank,
        // The room's calls to the owner's or admin's friends, fans or family (the data file's roomConvenes).
        "broadcast/room/convene/getRoomConveneInfos" to { call -> mapOf("roomConveneInfos" to convenes(uid(call))) },
        "broadcast/room/convene/sendRoomConvene" to ::sendRoomConvene,
    )

    /** What users did in rooms, as they reported it: user, room, behaviour type, status, when. */
    val behaviors = java.util.concurrent.CopyOnWriteArrayList<List<Any?>>()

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
                addProperty("seatType", 1)
                addProperty("roomMode", 0)
                addProperty("seatModeType", 1)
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
            .sortedWith(compareBy<JsonObject> { region == null && text(it, "countryCode") != country }.then(order)).let(ToppingCardServiceStandIn::top)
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
            // The home's notice (RecommendRoomInfo) names the owner under its own names.
            .map { room -> room.deepCopy().apply { addProperty("ownerName", text(room, "ownerNickName")); add("gender", room.get("ownerGender")) } }
        return mapOf("hasMore" to false, "index" to 0, "roomInfos" to list, "size" to list.size, "version" to 0)
    }

    private fun getRoomInfosByIds(call: Call): Any {
        call.user
        val ids = call.request.getAsJsonArray("roomIds") ?: JsonArray()
        return mapOf("roomInfos" to ids.mapNotNull { rooms[it.asString] }.associateBy { it.get("roomId").asString })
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

    // ---- The room screen's calls: entering and leaving, the seats and their queue, the users in
    // the room and their management, the room's password and its text chat. What changes in a
    // room reaches the users in it as the server's room notifications (IMServiceStandIn.notifyRoom,
    // by notify type), and a text as a message to the room's IM group. ----

    /** Refusals the app tells apart (JoinRoomTask, the seat and message calls). */
    const val KICKED_OUT = 40018
    const val NEED_PASSWORD = 40015
    const val WRONG_PASSWORD = 40016
    const val MESSAGE_DISABLED = 40130
    const val ROOM_TEXT_REFUSED = 40028
    const val NOT_ALLOWED = 40100
    const val BLOCKED_BY_OWNER = 40049

    /** The room notify types the app reads (its RoomNotify listeners). */
    const val NOTIFY_SEATS = 1
    const val NOTIFY_USERS = 3
    const val NOTIFY_MIC_SHUT = 4
    const val NOTIFY_ADMIN = 6
    const val NOTIFY_INVITE_ON_SEAT = 8
    const val NOTIFY_KICK = 14
    const val NOTIFY_FOLLOW = 22
    const val NOTIFY_SEAT_QUEUE = 23
    const val NOTIFY_INVITE_REFUSED = 27
    const val NOTIFY_RESTRICT = 32

    /** The owner's seat index; the other seats count from 0. */
    const val OWNER_SEAT = -1
    const val LEAVE_SEAT = -100000

    /** The room each user is in, by user id; a user is in one room at a time. */
    val present = ConcurrentHashMap<Long, String>()
    /** Room passwords, by room id (a locked room has one). */
    val passwords = ConcurrentHashMap<String, String>()
    /** Users kicked out of a room, kept out until their time ends (its blacklist): room id to user id to record. */
    val kickedOut = ConcurrentHashMap<String, MutableMap<Long, JsonObject>>()
    /** Users whose texts a room refuses, until when: room id to user id to time. */
    val messageDisabled = ConcurrentHashMap<String, MutableMap<Long, Long>>()
    /** Each room's owner seat and seats (RoomSeatInfo), made at its first use. */
    private val ownerSeats = ConcurrentHashMap<String, JsonObject>()
    val seats = ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** Each room's seat queue (user ids, first come first), in the queue seat mode. */
    val seatQueues = ConcurrentHashMap<String, MutableList<Long>>()
    /** Open seat invitations: room id to invitee to (inviter, seat index or null). */
    private val invitations = ConcurrentHashMap<String, MutableMap<Long, Pair<Long, Int?>>>()
    private val seatClock = java.util.concurrent.atomic.AtomicLong()

    fun room(roomId: String): JsonObject = rooms[roomId] ?: throw ApiError(Backend.BAD_REQUEST, "no such room $roomId")

    /** The users in [roomId]. */
    fun usersIn(roomId: String): List<Long> = present.filterValues { it == roomId }.keys.toList()

    private fun uid(call: Call) = call.user.get("id").asLong

    private fun ids(room: JsonObject, field: String) = room.getAsJsonArray(field)?.map { it.asLong } ?: emptyList()

    private fun setIds(room: JsonObject, field: String, ids: Collection<Long>) =
        room.add(field, JsonArray().apply { ids.distinct().forEach { add(it) } })

    private fun isOwner(room: JsonObject, uid: Long) = room.get("roomOwnerId").asLong == uid
    private fun isAdmin(room: JsonObject, uid: Long) = uid in ids(room, "admins")

    /** The room named by the request's roomId, which the caller must be in. */
    private fun joinedRoom(call: Call): JsonObject {
        val roomId = call.request.get("roomId")?.takeIf { !it.isJsonNull }?.asString ?: present[uid(call)]
            ?: throw ApiError(Backend.BAD_REQUEST, "not in a room")
        if (present[uid(call)] != roomId) throw ApiError(Backend.BAD_REQUEST, "not in room $roomId")
        return room(roomId)
    }

    /** The caller's room, where the caller must be its owner or, unless [ownerOnly], an admin. */
    fun managedRoom(call: Call, ownerOnly: Boolean = false): JsonObject {
        val room = joinedRoom(call)
        val uid = uid(call)
        if (!isOwner(room, uid) && (ownerOnly || !isAdmin(room, uid))) throw ApiError(NOT_ALLOWED, "not allowed in this room")
        return room
    }

    private fun user(uid: Long): JsonObject = Backend.users[uid] ?: throw ApiError(Backend.BAD_REQUEST, "no such user")

    /** [uid] as a room user (RoomUserToClient) of [room]. */
    fun roomUser(room: JsonObject, uid: Long): JsonObject {
        val user = user(uid)
        val roomId = room.get("roomId").asString
        val seat = allSeats(room).firstOrNull { seatUser(it) == uid }
        return JsonObject().apply {
            addProperty("userId", uid)
            addProperty("userName", text(user, "nickName"))
            addProperty("userFace", text(user, "faceImage"))
            addProperty("userGender", user.get("gender")?.takeIf { !it.isJsonNull }?.asInt ?: 0)
            addProperty("shortId", text(user, "shortId"))
            addProperty("userBroadcastUid", uid)
            addProperty("admin", isAdmin(room, uid))
            addProperty("superAdmin", false)
            addProperty("member", isOwner(room, uid) || uid in ids(room, "members"))
            addProperty("inRoom", present[uid] == roomId)
            addProperty("role", if (isOwner(room, uid)) 1 else if (seat != null) 2 else 3)
            seat?.let { addProperty("seatIndex", it.get("seatIndex").asInt) }
            addProperty("userLevel", user.get("level")?.asInt ?: 0)
            addProperty("userWealthLevel", user.get("wealthLevel")?.asInt ?: 0)
            addProperty("userMountUrl", "")
            addProperty("newUser", false)
            addProperty("mark", user.get("mark")?.asLong ?: 0)
        }
    }

    /** A user as the room notifications name one (ChangedUser). */
    private fun changedUser(uid: Long, eventType: Int, subType: Int): JsonObject {
        val user = user(uid)
        return JsonObject().apply {
            addProperty("userId", uid)
            addProperty("userName", text(user, "nickName"))
            addProperty("userFace", text(user, "faceImage") ?: "")
            addProperty("eventType", eventType)
            addProperty("eventSubType", subType)
            addProperty("userBroadcastUid", uid)
            addProperty("userLevel", user.get("level")?.asInt ?: 0)
            addProperty("userWealthLevel", user.get("wealthLevel")?.asInt ?: 0)
            addProperty("shortId", text(user, "shortId"))
            addProperty("newUser", false)
            // The mount the user wears (a store prop of type 2, PropServiceStandIn), its entrance.
            PropServiceStandIn.owned[uid]?.let { l -> synchronized(l) { l.firstOrNull { it.inUse && it.expireAt > System.currentTimeMillis() && it.prop.get("type").asInt == 2 } } }?.prop?.let {
                addProperty("userMountAnimationType", it.get("animationType").asInt)
                addProperty("userMountUrl", it.get("mediaUrl").asString)
                addProperty("userMountIconUrl", it.get("iconUrl").asString)
            }
        }
    }

    /**
     * Enters a room: a user kicked out until later is refused, a locked room wants its password
     * (its owner passes); the caller leaves any other room, and the room hears of the newcomer.
     */
    private fun join(call: Call): Any {
        val uid = uid(call)
        val room = room(call.text("roomId"))
        val roomId = room.get("roomId").asString
        val kicked = kickedOut[roomId]?.get(uid)
        if (kicked != null && kicked.get("enableDate").asLong > System.currentTimeMillis()) {
            throw ApiError(KICKED_OUT, "kicked out of this room")
        }
        if (BlacklistServiceStandIn.blocked[room.get("roomOwnerId").asLong]?.containsKey(uid) == true) {
            throw ApiError(BLOCKED_BY_OWNER, "the room's owner blocked this user")
        }
        val password = passwords[roomId]
        if (password != null && !isOwner(room, uid)) {
            val given = call.request.get("password")?.takeIf { !it.isJsonNull }?.asString
            if (given.isNullOrEmpty()) throw ApiError(NEED_PASSWORD, "the room is locked")
            if (given != password) throw ApiError(WRONG_PASSWORD, "wrong password")
        }
        val before = present.put(uid, roomId)
        RelatedServiceStandIn.entered(uid, roomId)
        if (before != null && before != roomId) leaveRoom(uid, before, 0)
        if (before != roomId) usersChanged(roomId, changedUser(uid, 1, 0))
        Backend.log("user $uid entered room $roomId")
        return mapOf(
            "roomInfo" to roomInfo(room), "roomUser" to roomUser(room, uid),
            "broadcastToken" to Backend.randomDigits(32, hex = true), "broadcastUid" to uid, "token" to "",
        )
    }

    /** The room as the app reads it (RoomInfo); its password stays with the server. */
    private fun roomInfo(room: JsonObject): JsonObject = room.deepCopy().apply {
        addProperty("lockByPassword", passwords.containsKey(room.get("roomId").asString))
        // A calculator running in the room (CalculatorServiceStandIn) is its running state.
        CalculatorServiceStandIn.running(room.get("roomId").asString)?.let { add("roomRunningState", Backend.gson.toJsonTree(
            mapOf("roomCalculator" to CalculatorServiceStandIn.summary(it.roomId)["roomCalculator"]))) }
    }

    private fun receptionTime(call: Call): Any {
        val since = roomOf(uid(call))?.get("receptionSince")?.asLong ?: 0
        return mapOf("currentReceptionDurationTimestamp" to if (since > 0) System.currentTimeMillis() - since else 0)
    }

    /** [uid]'s room takes in new users (its reception on, a reception room the home recommends) or no longer; the room hears it. */
    fun setReception(uid: Long, on: Boolean) {
        val room = roomOf(uid) ?: throw ApiError(NO_ROOM, "no room")
        room.getAsJsonObject("roomConfig").addProperty("roomReceptionSwitch", on)
        room.addProperty("receptionRoom", on)
        if (on) room.addProperty("receptionSince", System.currentTimeMillis()) else room.remove("receptionSince")
        roomInfoChanged(room)
    }

    /** The room's user count follows its users; the room hears who came or went. */
    private fun usersChanged(roomId: String, changed: JsonObject) {
        val count = usersIn(roomId).size
        rooms[roomId]?.apply { addProperty("usersCount", count); addProperty("displayUsersCount", count) }
        IMServiceStandIn.notifyRoom(roomId, NOTIFY_USERS, mapOf("changedUsers" to listOf(changed), "usersCount" to count))
    }

    /** [uid] leaves [roomId] ([subType] 2 when kicked out): off its seat and its queue. */
    fun leaveRoom(uid: Long, roomId: String, subType: Int) {
        if (!present.remove(uid, roomId)) return
        seatQueues[roomId]?.remove(uid)
        val room = rooms[roomId] ?: return
        allSeats(room).filter { seatUser(it) == uid }.forEach { emptySeat(it) }
        seatsChanged(room)
        usersChanged(roomId, changedUser(uid, 2, subType))
        Backend.log("user $uid left room $roomId")
    }

    private fun leave(call: Call): Any {
        val roomId = call.text("roomId")
        leaveRoom(uid(call), roomId, 0)
        return mapOf("roomId" to roomId)
    }

    private fun ping(call: Call): Any {
        val roomId = call.text("roomId")
        if (present[uid(call)] != roomId) throw ApiError(Backend.BAD_REQUEST, "not in room $roomId")
        return mapOf("roomId" to roomId)
    }

    // -- Seats --

    /** The room's owner seat and seats, made on first use: the seats of its seatType after the owner's. */
    fun allSeats(room: JsonObject): List<JsonObject> {
        val roomId = room.get("roomId").asString
        val owner = ownerSeats.getOrPut(roomId) { JsonObject().apply { addProperty("seatIndex", OWNER_SEAT); emptySeat(this) } }
        return listOf(owner) + seats.getOrPut(roomId) {
            val count = SEAT_COUNTS[room.getAsJsonObject("roomConfig")?.get("seatType")?.asInt] ?: 8
            java.util.Collections.synchronizedList(MutableList(count) { index ->
                JsonObject().apply { addProperty("seatIndex", index); emptySeat(this) }
            })
        }
    }

    private fun seatAt(room: JsonObject, index: Int): JsonObject =
        allSeats(room).firstOrNull { it.get("seatIndex").asInt == index } ?: throw ApiError(Backend.BAD_REQUEST, "no seat $index")

    private fun seatUser(seat: JsonObject): Long? = seat.get("userId")?.takeIf { !it.isJsonNull }?.asLong

    /** The users on the seats of [roomId], the owner's seat first. */
    fun seated(roomId: String): List<Long> = allSeats(room(roomId)).mapNotNull(::seatUser)

    private fun emptySeat(seat: JsonObject) {
        seat.remove("userId")
        seat.remove("userBroadcastUid")
        seat.addProperty("userName", "")
        seat.addProperty("userFace", "")
        seat.addProperty("userGender", 0)
        seat.addProperty("admin", false)
        seat.addProperty("member", false)
        seat.addProperty("superAdmin", false)
        seat.addProperty("userNotOnSeat", false)
        if (!seat.has("blockVoice")) seat.addProperty("blockVoice", false)
        if (!seat.has("seatStatus")) seat.addProperty("seatStatus", 0)
        seat.addProperty("seatOpType", 0)
    }

    /** Seats [uid] on [seat], off any other seat of [room]; the seat must be open and free. */
    private fun sit(room: JsonObject, uid: Long, seat: JsonObject) {
        val owner = isOwner(room, uid)
        if (seatUser(seat) == uid) return
        if (seatUser(seat) != null) throw ApiError(Backend.BAD_REQUEST, "the seat is taken")
        if (seat.get("seatIndex").asInt == OWNER_SEAT && !owner) throw ApiError(NOT_ALLOWED, "the owner's seat")
        if (seat.get("seatStatus").asInt != 0 && !owner && !isAdmin(room, uid)) throw ApiError(Backend.BAD_REQUEST, "the seat is locked")
        allSeats(room).filter { seatUser(it) == uid }.forEach { emptySeat(it) }
        val user = user(uid)
        seat.addProperty("userId", uid)
        seat.addProperty("userBroadcastUid", uid)
        seat.addProperty("userName", text(user, "nickName") ?: "")
        seat.addProperty("userFace", text(user, "faceImage") ?: "")
        seat.addProperty("userGender", user.get("gender")?.takeIf { !it.isJsonNull }?.asInt ?: 0)
        seat.addProperty("admin", isAdmin(room, uid))
        seat.addProperty("member", owner || uid in ids(room, "members"))
        seatQueues[room.get("roomId").asString]?.remove(uid)
    }

    /**
     * The seats as the app reads them (GetDordaLixResult, ChangeSeatNotify), stamped newer each time; the owner's
     * seat, while its owner is on no seat, says so (userNotOnSeat) and keeps the owner's face.
     */
    private fun seatSnapshot(room: JsonObject): Map<String, Any?> {
        val all = allSeats(room).map { CalculatorServiceStandIn.scored(room.get("roomId").asString, it) }.toMutableList()
        val owner = room.get("roomOwnerId").asLong
        if (all.none { seatUser(it) == owner }) all[0] = all[0].deepCopy().apply {
            addProperty("userNotOnSeat", true); addProperty("userFace", text(user(owner), "faceImage") ?: "")
        }
        val now = seatClock.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }
        return mapOf(
            "roomId" to room.get("roomId").asString, "ownerSeat" to all[0], "specialSeats" to emptyList<Any>(),
            "dordaLix" to all.drop(1), "serverTimestamp" to now,
            // The team calculator's scores (CalculatorServiceStandIn), -1 each when none runs.
            "team1Score" to CalculatorServiceStandIn.teamScores(room.get("roomId").asString).first,
            "team2Score" to CalculatorServiceStandIn.teamScores(room.get("roomId").asString).second,
        )
    }

    /** The room hears of its seats as they are now. */
    fun seatsChanged(room: JsonObject) =
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_SEATS, seatSnapshot(room))

    private fun getSeats(call: Call): Any = seatSnapshot(joinedRoom(call))

    /**
     * Takes the seat seatPosition (the owner's seat -1 for its owner), or leaves the caller's seat
     * (-100000); in the queue seat mode the others go up through the queue.
     */
    private fun changeSeat(call: Call): Any {
        val room = joinedRoom(call)
        val uid = uid(call)
        val position = call.request.get("seatPosition").asInt
        if (position == LEAVE_SEAT) {
            allSeats(room).filter { seatUser(it) == uid }.forEach { emptySeat(it) }
        } else {
            val queueMode = room.getAsJsonObject("roomConfig").get("seatModeType").asInt == 2
            if (queueMode && !isOwner(room, uid) && !isAdmin(room, uid)) throw ApiError(Backend.BAD_REQUEST, "the seats go by the queue")
            sit(room, uid, seatAt(room, position))
        }
        seatsChanged(room)
        return mapOf("roomId" to room.get("roomId").asString, "success" to true, "countDownMilliseconds" to 0)
    }

    /** Plays an emotion (EmotionServiceStandIn) on the caller's seat: the room hears it as notification 7. */
    private fun sendRoomSeatEmotion(call: Call): Any {
        val room = joinedRoom(call)
        val seat = allSeats(room).firstOrNull { seatUser(it) == uid(call) } ?: throw ApiError(NOT_ALLOWED, "the caller is on no seat")
        val emotion = EmotionServiceStandIn.emotion(call.text("emotionId").toLong()) ?: throw ApiError(Backend.BAD_REQUEST, "no such emotion")
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, 7, mapOf("eventType" to 1, "userId" to uid(call),
            "seatIndex" to seat.get("seatIndex").asInt, "emotionId" to emotion.get("id").asLong, "emotionMediaUrl" to emotion.get("mediaUrl").asString,
            "emotionAnimationType" to emotion.get("animationType").asInt, "emotionVersionTimestamp" to emotion.get("versionTimestamp").asLong))
        return mapOf("success" to true)
    }

    /** Takes the user off the seat seatPos (owner and admins). */
    private fun makeSeatEmpty(call: Call): Any {
        val room = managedRoom(call)
        val seat = seatAt(room, call.request.get("seatPos").asInt)
        if (seatUser(seat)?.let { isOwner(room, it) } == true) throw ApiError(NOT_ALLOWED, "the owner stays")
        emptySeat(seat)
        seatsChanged(room)
        return mapOf("success" to true)
    }

    /** Locks (switchType 10) or opens (0) the seat seatPos (owner and admins). */
    private fun switchSeatStatus(call: Call): Any {
        val room = managedRoom(call)
        val seat = seatAt(room, call.request.get("seatPos").asInt)
        val status = call.request.get("switchType").asInt
        if (status != 0 && status != 10) throw ApiError(Backend.BAD_REQUEST, "no such seat status $status")
        seat.addProperty("seatStatus", status)
        seatsChanged(room)
        return mapOf("success" to true)
    }

    /** Blocks (block true) or frees the voice of the seat seatPos (owner and admins). */
    private fun switchSeatMicrophone(call: Call): Any {
        val room = managedRoom(call)
        val seat = seatAt(room, call.request.get("seatPos").asInt)
        seat.addProperty("blockVoice", call.request.get("block").asBoolean)
        seatsChanged(room)
        return mapOf("success" to true)
    }

    /** Shuts (switchType 0) the mic of the seated user targetUserId (owner and admins); the user's app hears of it. */
    private fun switchUserMicrophone(call: Call): Any {
        val room = managedRoom(call)
        val target = call.request.get("targetUserId").asLong
        val type = call.request.get("switchType").asInt
        if (allSeats(room).none { seatUser(it) == target }) throw ApiError(Backend.BAD_REQUEST, "the user is on no seat")
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_MIC_SHUT,
            mapOf("microphoneEventType" to type, "userId" to target, "userBroadcastUid" to target))
        return mapOf("success" to true)
    }

    /** Invites inviteeUid, in the room, to a seat (seatIndex, or any free one); the invitee's app hears of it. */
    private fun inviteUserOnSeat(call: Call): Any {
        val room = managedRoom(call)
        val roomId = room.get("roomId").asString
        val invitee = call.request.get("inviteeUid").asLong
        if (present[invitee] != roomId) throw ApiError(Backend.BAD_REQUEST, "the user is not in the room")
        val index = call.request.get("seatIndex")?.takeIf { !it.isJsonNull }?.asInt
        val inviter = user(uid(call))
        invitations.getOrPut(roomId) { ConcurrentHashMap() }[invitee] = uid(call) to index
        IMServiceStandIn.notifyRoom(roomId, NOTIFY_INVITE_ON_SEAT, mapOf(
            "inviterId" to uid(call), "inviterName" to (text(inviter, "nickName") ?: ""),
            "inviterFace" to (text(inviter, "faceImage") ?: ""), "inviterGender" to (inviter.get("gender")?.asInt ?: 0),
            "inviteeId" to invitee, "seatIndex" to index, "turnDownInvitedOnSeatHour" to 0,
        ))
        return mapOf("countDownMilliseconds" to 0)
    }

    /** The invitee answers an invitation: accepted, they take the seat they were invited to (or a free one). */
    private fun invitedUserOnSeat(call: Call): Any {
        val room = joinedRoom(call)
        val uid = uid(call)
        val invitation = invitations[room.get("roomId").asString]?.remove(uid) ?: throw ApiError(Backend.BAD_REQUEST, "no invitation")
        if (call.request.get("accept")?.asBoolean == true) {
            val seat = invitation.second?.let { seatAt(room, it) }
                ?: allSeats(room).drop(1).firstOrNull { seatUser(it) == null && it.get("seatStatus").asInt == 0 }
                ?: throw ApiError(Backend.BAD_REQUEST, "no free seat")
            if (seatUser(seat) != null) throw ApiError(Backend.BAD_REQUEST, "the seat is taken")
            seat.addProperty("seatStatus", 0)
            sit(room, uid, seat)
            seatsChanged(room)
        }
        return mapOf("countDownMilliseconds" to 0)
    }

    /** The invitee turns an invitation down; the inviter's app hears of it. */
    private fun turnDownInvite(call: Call): Any {
        val room = joinedRoom(call)
        val uid = uid(call)
        invitations[room.get("roomId").asString]?.remove(uid) ?: throw ApiError(Backend.BAD_REQUEST, "no invitation")
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_INVITE_REFUSED,
            mapOf("inviterId" to call.request.get("inviterUid").asLong, "inviteeId" to uid, "inviteeName" to text(user(uid), "nickName")))
        return mapOf("countDownMilliseconds" to 0)
    }

    // -- The seat queue (seat mode 2) --

    /** Sets the room's seat mode (seatModeType: 2 queue, else free) (owner); leaving the queue mode empties the queue. */
    private fun changeSeatModeType(call: Call): Any {
        val room = managedRoom(call, ownerOnly = true)
        val mode = call.request.get("seatModeType").asInt
        room.getAsJsonObject("roomConfig").addProperty("seatModeType", mode)
        if (mode != 2) seatQueues.remove(room.get("roomId").asString)
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, 21, mapOf(
            "roomId" to room.get("roomId").asString, "seatModeType" to mode, "operatorUserId" to uid(call)))
        return mapOf("result" to true)
    }

    /** The wait before the seat mode may change again (none here); the room screen asks it before its join ends. */
    private fun getSeatModeTypeChangeTime(call: Call): Any {
        room(call.text("roomId"))
        return mapOf("countDownMilliseconds" to 0)
    }

    private fun queueOf(room: JsonObject): MutableList<Long> =
        seatQueues.getOrPut(room.get("roomId").asString) { java.util.Collections.synchronizedList(mutableListOf()) }

    private fun checkAllowQueue(call: Call): Any {
        val room = joinedRoom(call)
        return mapOf("allow" to (room.getAsJsonObject("roomConfig").get("seatModeType").asInt == 2))
    }

    /** The queue, first come first (owner and admins see it; a user sees it to find their place). */
    private fun getQueue(call: Call): Any {
        val room = joinedRoom(call)
        return mapOf(
            "queueForTheMicUserInfos" to queueOf(room).map { uid ->
                val user = user(uid)
                mapOf("userId" to uid, "faceImage" to text(user, "faceImage"), "nickName" to text(user, "nickName"),
                    "shortId" to text(user, "shortId"), "gender" to (user.get("gender")?.asInt ?: 0), "level" to RankServiceStandIn.level(uid, 1), "wealthLevel" to RankServiceStandIn.level(uid, 2))
            },
            "maxQueueForTheMicUserCount" to 20, "operatorTimestamp" to System.currentTimeMillis(),
        )
    }

    private fun queueEvent(room: JsonObject, type: Int, uid: Long?) =
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_SEAT_QUEUE, mapOf(
            "roomId" to room.get("roomId").asString, "queueForTheMicEventType" to type, "userId" to uid, "removeAll" to false,
            "queueCount" to queueOf(room).size))

    /** The caller joins the queue of a room in the queue mode. */
    private fun applyChangeSeat(call: Call): Any {
        val room = joinedRoom(call)
        val uid = uid(call)
        if (room.getAsJsonObject("roomConfig").get("seatModeType").asInt != 2) throw ApiError(Backend.BAD_REQUEST, "the room has no queue")
        if (allSeats(room).any { seatUser(it) == uid }) throw ApiError(Backend.BAD_REQUEST, "already on a seat")
        val queue = queueOf(room)
        if (uid !in queue) queue += uid
        queueEvent(room, 1, uid)
        return mapOf("countDownMilliseconds" to 0, "queueIndex" to queue.indexOf(uid))
    }

    private fun cancelChangeSeat(call: Call): Any {
        val room = joinedRoom(call)
        queueOf(room).remove(uid(call))
        queueEvent(room, 1, uid(call))
        return mapOf("result" to true)
    }

    /** The owner or an admin lets the queued targetUserId up, to the first free open seat. */
    private fun approveChangeSeat(call: Call): Any {
        val room = managedRoom(call)
        val target = call.request.get("targetUserId").asLong
        if (!queueOf(room).remove(target)) throw ApiError(Backend.BAD_REQUEST, "the user is not queued")
        val seat = allSeats(room).drop(1).firstOrNull { seatUser(it) == null && it.get("seatStatus").asInt == 0 }
            ?: throw ApiError(Backend.BAD_REQUEST, "no free seat")
        sit(room, target, seat)
        seatsChanged(room)
        queueEvent(room, 2, target)
        return mapOf("countDownMilliseconds" to 0)
    }

    /** The owner or an admin takes targetId out of the queue. */
    private fun removeChangeSeat(call: Call): Any {
        val room = managedRoom(call)
        val target = call.request.get("targetId").asLong
        queueOf(room).remove(target)
        queueEvent(room, 2, target)
        return mapOf("result" to true)
    }

    // -- The users in the room --

    /** The users in the room: the seated first, then the others as they came. */
    private fun getRoomUsers(call: Call): Any {
        val room = joinedRoom(call)
        val users = usersIn(room.get("roomId").asString).map { roomUser(room, it) }
            .sortedBy { it.get("role").asInt }
        return mapOf("roomUsers" to users, "allCount" to users.size, "inRoomCount" to users.size, "superSydatroRoomUsers" to emptyList<Any>())
    }

    /** A user's card in the room (RoomUser): their profile, and whether they are in it, an admin, a member. */
    private fun getRoomUserInfo(call: Call): Any {
        call.user
        val target = call.request.get("userId").asLong
        val user = user(target)
        val roomId = call.request.get("roomId")?.takeIf { !it.isJsonNull }?.asString
        val room = roomId?.let { rooms[it] }
        return mapOf("roomUserInfo" to user.deepCopy().apply {
            addProperty("broadcastUid", target)
            addProperty("roomInRoom", roomId != null && present[target] == roomId)
            addProperty("roomAdmin", room != null && isAdmin(room, target))
            addProperty("roomMember", room != null && (isOwner(room, target) || target in ids(room, "members")))
        })
    }

    /**
     * Kicks userId out of the room for the time timeType names (owner and admins; not the owner,
     * and an admin only by the owner): out of the room and its seats, and kept out until then.
     */
    private fun kickOutUser(call: Call): Any {
        val room = managedRoom(call)
        val roomId = room.get("roomId").asString
        val operator = uid(call)
        val target = call.request.get("userId").asLong
        if (isOwner(room, target) || (isAdmin(room, target) && !isOwner(room, operator))) throw ApiError(NOT_ALLOWED, "not allowed")
        val minutes = when (call.request.get("timeType")?.asInt ?: 1) {
            1 -> 5; 2 -> 30; 3 -> 60; 4 -> 240; 5 -> 480; 6 -> 720; 7 -> 1440; 8 -> 2880; 9 -> 10080; else -> 5
        }
        val now = System.currentTimeMillis()
        val them = user(target)
        val me = user(operator)
        kickedOut.getOrPut(roomId) { ConcurrentHashMap() }[target] = JsonObject().apply {
            addProperty("userId", target); addProperty("nickName", text(them, "nickName")); addProperty("shortId", text(them, "shortId"))
            addProperty("gender", them.get("gender")?.asInt ?: 0); addProperty("faceImage", text(them, "faceImage"))
            addProperty("operationUserId", operator); addProperty("operationUserNickName", text(me, "nickName"))
            addProperty("operationUserShortId", text(me, "shortId")); addProperty("operationUserGender", me.get("gender")?.asInt ?: 0)
            addProperty("operationUserFaceImage", text(me, "faceImage")); addProperty("createDate", now)
            addProperty("blockTime", minutes * 60L); addProperty("enableDate", now + minutes * 60000L)
        }
        fun kickInfo(u: JsonObject) = mapOf("id" to u.get("id").asLong, "shortId" to (text(u, "shortId") ?: ""),
            "faceImage" to (text(u, "faceImage") ?: ""), "nickName" to (text(u, "nickName") ?: ""), "level" to RankServiceStandIn.level(u.get("id").asLong, 1), "wealthLevel" to RankServiceStandIn.level(u.get("id").asLong, 2))
        IMServiceStandIn.notifyRoom(roomId, NOTIFY_KICK, mapOf("operateUser" to kickInfo(me), "targetUser" to kickInfo(them), "kickOutMinutes" to minutes))
        leaveRoom(target, roomId, 2)
        return mapOf("roomId" to roomId)
    }

    /** The room's blacklist: who is kept out, by whom and until when (owner and admins). */
    private fun getKickOutBlackList(call: Call): Any {
        val room = managedRoom(call)
        val now = System.currentTimeMillis()
        val list = kickedOut[room.get("roomId").asString].orEmpty().values
            .filter { it.get("enableDate").asLong > now }
            .sortedByDescending { it.get("createDate").asLong }
            .map { it.deepCopy().apply { addProperty("remainingBlockTime", (it.get("enableDate").asLong - now) / 1000) } }
            // The records screen pages it (page from 0); the restricted users' screen takes it whole.
            .let { all -> call.request.get("page")?.asInt?.let { all.drop(it * PAGE_SIZE).take(PAGE_SIZE) } ?: all }
        return mapOf("roomKickOutBlackUserRecordList" to list)
    }

    /** Lets the users of userIdList into the room again (owner and admins). */
    private fun deleteKickOutBlacklist(call: Call): Any {
        val room = managedRoom(call)
        val list = kickedOut[room.get("roomId").asString]
        call.request.getAsJsonArray("userIdList")?.forEach { list?.remove(it.asLong) }
        return mapOf("roomId" to room.get("roomId").asString)
    }

    /** Refuses texts from targetUserId for minutes (owner and admins); the room hears of it. */
    private fun disableUserSendMessage(call: Call): Any {
        val room = managedRoom(call)
        val roomId = room.get("roomId").asString
        val target = call.request.get("targetUserId").asLong
        if (isOwner(room, target)) throw ApiError(NOT_ALLOWED, "not allowed")
        val minutes = call.request.get("minutes").asInt
        if (minutes <= 0) throw ApiError(Backend.BAD_REQUEST, "minutes must be more than 0")
        messageDisabled.getOrPut(roomId) { ConcurrentHashMap() }[target] = System.currentTimeMillis() + minutes * 60000L
        managed(room, call, target, 4, minutes)
        IMServiceStandIn.notifyRoom(roomId, NOTIFY_RESTRICT, mapOf(
            "operatorUserNickName" to (text(user(uid(call)), "nickName") ?: ""), "disableUserId" to target, "minutes" to minutes,
            "userOnSeat" to allSeats(room).any { seatUser(it) == target }, "disableUserNickName" to (text(user(target), "nickName") ?: "")))
        return mapOf("result" to true)
    }

    private fun enableUserSendMessage(call: Call): Any {
        val room = managedRoom(call)
        messageDisabled[room.get("roomId").asString]?.remove(call.request.get("targetUserId").asLong)
        return mapOf("result" to true)
    }

    /** How long userId's texts are still refused in the room (0 when they are not). */
    private fun disabledFor(roomId: String, uid: Long): Long =
        ((messageDisabled[roomId]?.get(uid) ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L)

    private fun checkUserMessageDisableStatus(call: Call): Any {
        call.user
        val left = disabledFor(call.text("roomId"), call.request.get("userId").asLong)
        return mapOf("countDownMilliseconds" to left, "minutes" to (left + 59999) / 60000)
    }

    // -- Admins --

    private fun adminEvent(room: JsonObject, eventType: Int, target: Long, operator: Long) =
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_ADMIN, mapOf(
            "eventType" to eventType, "userId" to target, "userName" to text(user(target), "nickName"),
            "roomId" to room.get("roomId").asString, "operateUserId" to operator, "operateUserName" to text(user(operator), "nickName")))

    /** Makes targetUserId an admin of the owner's room, at most [MAX_ADMINS]; they hear of it. */
    private fun setAdmin(call: Call): Any {
        val room = roomOf(uid(call)) ?: throw ApiError(NOT_ALLOWED, "no room of the caller")
        val target = call.request.get("targetUserId").asLong
        user(target)
        val admins = ids(room, "admins")
        if (target == uid(call)) throw ApiError(Backend.BAD_REQUEST, "the owner")
        if (target !in admins && admins.size >= MAX_ADMINS) throw ApiError(Backend.BAD_REQUEST, "too many admins")
        setIds(room, "admins", admins + target)
        adminEvent(room, 1, target, uid(call))
        return mapOf("roomId" to room.get("roomId").asString, "maxAdminCount" to MAX_ADMINS, "setSuperAdminRoomLevel" to 0)
    }

    const val MAX_ADMINS = 10

    /** Takes targetUserId's admin rights (the owner, or the admin themself); they hear of it. */
    private fun delAdmin(call: Call): Any {
        val room = rooms[call.text("roomId")] ?: throw ApiError(Backend.BAD_REQUEST, "no such room")
        val target = call.request.get("targetUserId").asLong
        if (!isOwner(room, uid(call)) && target != uid(call)) throw ApiError(NOT_ALLOWED, "not allowed")
        setIds(room, "admins", ids(room, "admins") - target)
        adminEvent(room, 4, target, uid(call))
        return mapOf("roomId" to room.get("roomId").asString)
    }

    /** The admins of the caller's own room. */
    private fun getRoomAdmins(call: Call): Any {
        val room = roomOf(uid(call)) ?: throw ApiError(NOT_ALLOWED, "no room of the caller")
        return mapOf("maxAdminCount" to MAX_ADMINS, "roomAdminUsers" to ids(room, "admins").map { uid ->
            val u = user(uid)
            mapOf("userId" to uid, "userFace" to text(u, "faceImage"), "nickName" to text(u, "nickName"), "shortId" to text(u, "shortId"),
                "gender" to (u.get("gender")?.asInt ?: 0), "admin" to true, "superAdmin" to false)
        })
    }

    // -- Level --

    /** The data file's room levels, the lowest first: the contribution each starts at, its icon and the most members it holds. */
    fun roomLevels(): List<JsonObject> = Backend.catalog.getAsJsonArray("roomLevels").map { it.asJsonObject }.sortedBy { it.get("contributeValue").asLong }

    /** The level a room with the contribution [value] is at. */
    fun levelOf(value: Long): JsonObject = roomLevels().last { it.get("contributeValue").asLong <= value }

    /**
     * The coins of a gift [sender] sent in [roomId]: they add to the room's contribution (its gift coins, which its header
     * shows) and the sender's to it; the room is at the level they reach.
     */
    fun contributed(roomId: String, sender: Long, coins: Long) {
        val room = room(roomId)
        synchronized(room) {
            val value = (room.get("contributeValue")?.asLong ?: 0L) + coins
            room.addProperty("contributeValue", value)
            room.addProperty("giftCoins", value)
            val by = room.getAsJsonObject("contributions") ?: JsonObject().also { room.add("contributions", it) }
            by.addProperty(sender.toString(), (by.get(sender.toString())?.asLong ?: 0L) + coins)
            room.addProperty("roomLevel", levelOf(value).get("level").asInt)
        }
        RoomMemberServiceStandIn.counted(roomId, sender, "gift", coins)
    }

    /** The gifts received in each room, by "roomId/month" and receiver (GiftServiceStandIn's sends in the room). */
    private val receivedIn = ConcurrentHashMap<String, ConcurrentHashMap<Long, Long>>()

    /** [receivers] each received [quantity] gifts in [roomId]. */
    fun received(roomId: String, receivers: List<Long>, quantity: Long) {
        val month = receivedIn.getOrPut("$roomId/${java.time.YearMonth.now()}") { ConcurrentHashMap() }
        receivers.forEach { month.merge(it, quantity, Long::plus) }
    }

    /** A reception room's month (GetReceptionGiftMonthlyRankResult): who received the most gifts in it, for its owner and admins. */
    private fun receptionRank(call: Call): Any {
        val room = room(call.text("roomId"))
        if (!isOwner(room, uid(call)) && !isAdmin(room, uid(call))) throw ApiError(NOT_ALLOWED, "not allowed")
        val ranked = receivedIn["${room.get("roomId").asString}/${java.time.YearMonth.now()}"].orEmpty().entries.sortedByDescending { it.value }
        return mapOf("receptionGiftRankInfos" to ranked.mapIndexed { i, (user, count) ->
            mapOf("userId" to user, "faceImage" to Backend.userText(user, "faceImage"), "nickName" to Backend.userText(user, "nickName"),
                "gender" to (Backend.userText(user, "gender")?.toIntOrNull() ?: 0), "level" to RankServiceStandIn.level(user, 1), "wealthLevel" to RankServiceStandIn.level(user, 2), "activeMedals" to emptyList<Any>(),
                "rankNumber" to i + 1, "receiveGiftCount" to count)
        }, "giftIconUrl" to null)
    }

    /** GetRoomLevelInfoResult: the room's level and icon, its contribution, where its level starts and what the next one needs more. */
    private fun levelInfo(room: JsonObject): Any {
        val value = room.get("contributeValue")?.asLong ?: 0L
        val at = levelOf(value)
        val start = at.get("contributeValue").asLong
        val next = roomLevels().firstOrNull { it.get("contributeValue").asLong > value }
        return mapOf("roomLevel" to at.get("level").asInt, "iconUrl" to at.get("iconUrl").asString, "contributeValue" to value,
            "currentLevelStartContributeValue" to start, "upgradeNeedContributeValue" to ((next?.get("contributeValue")?.asLong ?: start) - start))
    }

    // -- Password and texts --

    /** Locks the owner's room with a password of digits (six at most), or opens it with an empty one. */
    private fun setPassword(call: Call): Any {
        val room = room(call.text("roomId"))
        if (!isOwner(room, uid(call))) throw ApiError(NOT_ALLOWED, "not allowed")
        val password = call.text("password")
        if (password.isEmpty()) passwords.remove(room.get("roomId").asString)
        else if (!password.matches(Regex("\\d{1,6}"))) throw ApiError(Backend.BAD_REQUEST, "the password is digits, six at most")
        else passwords[room.get("roomId").asString] = password
        room.getAsJsonObject("roomConfig").addProperty("passwordToken", if (password.isEmpty()) null else Backend.randomDigits(16, hex = true))
        roomInfoChanged(room)
        return mapOf("passwordToken" to (room.getAsJsonObject("roomConfig").get("passwordToken")?.takeIf { !it.isJsonNull }?.asString ?: ""))
    }

    private fun getPassword(call: Call): Any {
        val room = room(call.text("roomId"))
        if (!isOwner(room, uid(call)) && !isAdmin(room, uid(call))) throw ApiError(NOT_ALLOWED, "not allowed")
        return mapOf("password" to (passwords[room.get("roomId").asString] ?: ""))
    }

    /**
     * A text from the caller to the room (messageType 1, selectedId the user it mentions, a quoted
     * message): refused while the caller's texts are (with the time left), and as the room's "who may text" refuses them (allowIMMessageType
     * 1: only the owner and admins text, 10: no one does); else sent to the room's IM group as the room's text message,
     * with the sender's profile.
     */
    private fun sendRoomMessage(call: Call): Any {
        val room = joinedRoom(call)
        val roomId = room.get("roomId").asString
        val uid = uid(call)
        val message = call.text("message").trim()
        if (message.isEmpty()) throw ApiError(Backend.BAD_REQUEST, "the message is empty")
        if (call.request.get("messageType")?.asInt != 1) throw ApiError(Backend.BAD_REQUEST, "the stand-in sends texts (messageType 1)")
        val left = disabledFor(roomId, uid)
        if (left > 0) throw ApiError(MESSAGE_DISABLED, "texts are refused for now", mapOf("countDownMilliseconds" to left))
        val allowed = room.getAsJsonObject("roomConfig").get("allowIMMessageType").asInt
        if (allowed == 10 || allowed == 1 && !isOwner(room, uid) && !isAdmin(room, uid))
            throw ApiError(ROOM_TEXT_REFUSED, "the room's chat setting refuses the text")
        val user = user(uid)
        val selected = call.request.get("selectedId")?.takeIf { !it.isJsonNull }?.asLong
        IMServiceStandIn.sendToRoom(roomId, uid, 1, mapOf(
            "userInfo" to mapOf("id" to uid, "nickName" to text(user, "nickName"), "faceImage" to text(user, "faceImage"),
                "shortId" to text(user, "shortId"), "level" to RankServiceStandIn.level(uid, 1), "wealthLevel" to RankServiceStandIn.level(uid, 2)),
            "text" to message, "selectedUserId" to (selected ?: 0L), "quotedMessage" to call.request.get("quotedMessage"),
        ))
        return mapOf("messageId" to Backend.randomDigits(16, hex = true), "countDownMilliseconds" to 0)
    }

    /** [follower] followed [target]: while they are in [target]'s room, the room hears of it. */
    fun followed(follower: Long, target: Long) {
        val roomId = present[follower] ?: return
        if (rooms[roomId]?.let { isOwner(it, target) } != true) return
        IMServiceStandIn.notifyRoom(roomId, NOTIFY_FOLLOW, mapOf("nickName" to text(user(follower), "nickName")))
    }

    // ---- The room's settings: its name and notice, who may text, the lucky number's digits and its
    // cover (owner and admins; the cover the owner's), and the records of its management, newest first. ----

    /** Renames the room (roomName, not blank) and sets its notice (roomMemo); a field not sent stays. */
    private fun updateRoom(call: Call): Any {
        val room = managedRoom(call)
        val name = call.request.get("roomName")?.takeIf { !it.isJsonNull }?.asString?.trim()
        if (name != null && name.isEmpty()) throw ApiError(Backend.BAD_REQUEST, "roomName is empty")
        name?.let { room.addProperty("roomName", it) }
        call.request.get("roomMemo")?.takeIf { !it.isJsonNull }?.let { room.addProperty("roomMemo", it.asString.trim()) }
        roomInfoChanged(room)
        return mapOf("success" to true)
    }

    /** Sets [field] of the room's config to [value] (owner and, unless [ownerOnly], admins). */
    private fun setConfig(call: Call, field: String, value: com.google.gson.JsonElement?, ownerOnly: Boolean = false): Any {
        val room = managedRoom(call, ownerOnly)
        if (value == null || value.isJsonNull) throw ApiError(Backend.BAD_REQUEST, "$field is missing")
        room.getAsJsonObject("roomConfig").add(field, value)
        if (field == "allowIMMessageType") control(room, call, 1)
        roomInfoChanged(room)
        return mapOf("success" to true, "roomId" to room.get("roomId").asString)
    }

    const val NOTIFY_ROOM_INFO = 5
    const val NOTIFY_CONTROL = 9

    /** The users in [room] hear of its changed name, notice, config, cover or lock. */
    private fun roomInfoChanged(room: JsonObject) {
        val config = room.getAsJsonObject("roomConfig")
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_ROOM_INFO, room.deepCopy().apply {
            addProperty("lockByPassword", passwords.containsKey(room.get("roomId").asString))
            addProperty("roomFaceUrl", config.get("roomFaceUrl")?.takeIf { !it.isJsonNull }?.asString)
        })
    }

    /** The users in [room] hear that the caller changed who may text (controlType 1) or cleared its texts (3). */
    private fun control(room: JsonObject, call: Call, type: Int) {
        val me = user(uid(call))
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_CONTROL, mapOf(
            "roomId" to room.get("roomId").asString, "controlType" to type,
            "roomAllowIMType" to room.getAsJsonObject("roomConfig").get("allowIMMessageType").asInt,
            "operatorUserId" to uid(call), "operatorUserName" to text(me, "nickName"), "operatorUserFace" to text(me, "faceImage"),
            "operatorUserGender" to (me.get("gender")?.asInt ?: 0)))
    }

    /** The room's records of [kind] ("cleared": its texts cleared; "managed": users restricted), newest first. */
    fun records(room: JsonObject, kind: String): MutableList<JsonObject> =
        manageRecords.getOrPut(room.get("roomId").asString + "/" + kind) { java.util.Collections.synchronizedList(mutableListOf()) }

    private val manageRecords = ConcurrentHashMap<String, MutableList<JsonObject>>()

    private fun page(list: List<JsonObject>, index: Int) = synchronized(list) { list.toList() }.drop(index * PAGE_SIZE).take(PAGE_SIZE)

    /** Clears the room's texts (owner and admins): recorded with who cleared them. */
    private fun clearRoomMessage(call: Call): Any {
        val room = managedRoom(call)
        val me = user(uid(call))
        records(room, "cleared").add(0, JsonObject().apply {
            addProperty("userId", uid(call)); addProperty("shortId", text(me, "shortId"))
            addProperty("faceImage", text(me, "faceImage")); addProperty("createDate", System.currentTimeMillis())
        })
        control(room, call, 3)
        return mapOf("success" to true)
    }

    /** Records that the caller restricted [target] in [room] for [minutes] (queryType [type]: 4 their texts refused). */
    private fun managed(room: JsonObject, call: Call, target: Long, type: Int, minutes: Int) {
        val me = user(uid(call))
        val them = user(target)
        records(room, "managed").add(0, JsonObject().apply {
            addProperty("queryType", type); addProperty("operationUserId", uid(call))
            addProperty("operationUserShortId", text(me, "shortId")); addProperty("operationUserFaceImage", text(me, "faceImage"))
            addProperty("targetUserId", target); addProperty("targetUserShortId", text(them, "shortId"))
            addProperty("targetUserFaceImage", text(them, "faceImage")); addProperty("operationTimestamp", System.currentTimeMillis())
            addProperty("disableMinutes", minutes)
        })
    }

    // ---- The seat types (ChangeRoomSeatTypeReq: type 1 eight seats, 2 ten, 3 fifteen, 6 twenty) and the room mode. ----

    val SEAT_COUNTS = mapOf(1 to 8, 2 to 10, 3 to 15, 6 to 20)
    const val SEAT_TYPE_FORBIDDEN = 40105
    const val NOTIFY_SEAT_TYPE = 17
    const val NOTIFY_ROOM_MODE = 25

    /** Seat type [type] for [user] in [room] (RoomSeatTypeInfo): allowed when the user's and the room's levels meet its standard (catalog). */
    private fun seatType(room: JsonObject, user: JsonObject, type: Int): Map<String, Any> {
        val standard = Backend.catalog.getAsJsonObject("roomSeatTypeStandards").getAsJsonObject(type.toString())
        fun level(o: JsonObject, f: String) = o.get(f)?.takeIf { !it.isJsonNull }?.asInt ?: 0
        val allowed = level(user, "sydatroLevel") >= level(standard, "limitSydatroLevel") &&
            level(user, "superSydatroLevel") >= level(standard, "limitSuperSydatroLevel") && level(room, "roomLevel") >= level(standard, "roomLevel")
        return mapOf("roomSeatType" to type, "allowChange" to allowed, "standard" to standard)
    }

    /**
     * Gives the caller's room (owner and admins) the seats of changeRoomSeatType, refused (40105)
     * for a type the caller may not choose; seats past the new count are taken away with their users.
     */
    private fun changeRoomSeatType(call: Call): Any {
        val room = managedRoom(call)
        val type = call.request.get("changeRoomSeatType").asInt
        if (type !in SEAT_COUNTS || seatType(room, call.user, type)["allowChange"] != true) throw ApiError(SEAT_TYPE_FORBIDDEN, "seat type $type not allowed")
        room.getAsJsonObject("roomConfig").addProperty("seatType", type)
        val list = allSeats(room).drop(1).toMutableList()
        val count = SEAT_COUNTS.getValue(type)
        seats[room.get("roomId").asString] = java.util.Collections.synchronizedList(
            (list.take(count) + (list.size until count).map { JsonObject().apply { addProperty("seatIndex", it); emptySeat(this) } }).toMutableList())
        val me = user(uid(call))
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_SEAT_TYPE, mapOf("roomId" to room.get("roomId").asString,
            "operateUserId" to uid(call), "operateUserNickName" to text(me, "nickName"), "roomSeatType" to type,
            "owner" to isOwner(room, uid(call)), "operateTimestamp" to System.currentTimeMillis(), "privilegeExpire" to false))
        seatsChanged(room)
        roomInfoChanged(room)
        return mapOf("success" to true)
    }

    /** Puts the caller's room (owner and admins) in changeRoomModeType (ChangeRoomModeReq: 1 pithy, 2 normal); the room hears of it. */
    private fun setRoomMode(call: Call): Any {
        val room = managedRoom(call)
        val mode = call.request.get("changeRoomModeType").asInt
        if (mode != 1 && mode != 2) throw ApiError(Backend.BAD_REQUEST, "no room mode $mode")
        room.getAsJsonObject("roomConfig").addProperty("roomMode", mode)
        IMServiceStandIn.notifyRoom(room.get("roomId").asString, NOTIFY_ROOM_MODE,
            mapOf("roomModeType" to mode, "operateTimestamp" to System.currentTimeMillis()))
        return mapOf("success" to true)
    }

    /** Gives the caller's room (owner and admins) the owner's custom background userPropId, unless expired; the room hears of it. */
    private fun takeOnCustomBackground(call: Call): Any {
        val room = managedRoom(call)
        val id = call.text("userPropId").toLong()
        val item = PropServiceStandIn.custom[room.get("roomOwnerId").asLong].orEmpty().let { synchronized(it) { it.firstOrNull { c -> c.id == id } } }
            ?: throw ApiError(Backend.BAD_REQUEST, "no custom background $id")
        val left = item.expireAt - System.currentTimeMillis()
        if (left <= 0) throw ApiError(Backend.BAD_REQUEST, "the background has expired")
        room.getAsJsonObject("roomConfig").apply {
            addProperty("backgroundUrl", item.mediaUrl)
            addProperty("backgroundAnimationType", 1)
        }
        roomInfoChanged(room)
        return mapOf("expireIn" to left, "userPropId" to id)
    }

    /** Gives the caller's room (owner and admins) the free background propId (0: the default one); the room hears of it. */
    private fun changeBackground(call: Call): Any {
        val room = managedRoom(call)
        val id = call.request.get("propId").asLong
        val prop = Backend.catalog.getAsJsonArray("roomBackgrounds").map { it.asJsonObject }.firstOrNull { it.get("id").asLong == id }
        if (prop == null && id != 0L) throw ApiError(Backend.BAD_REQUEST, "no background $id")
        room.getAsJsonObject("roomConfig").apply {
            addProperty("backgroundUrl", prop?.get("mediaUrl")?.asString ?: Backend.catalog.get("defaultRoomBackground").asString)
            addProperty("backgroundAnimationType", prop?.get("animationType")?.asInt ?: 1)
        }
        roomInfoChanged(room)
        return mapOf("success" to true)
    }

    // ---- Room calls (RoomConveneFragment): each kind a day's number of times, paid in coins, then cooling down. ----

    const val CONVENE_GONE = 50223
    const val CONVENE_NO_COINS = 50226
    const val CONVENE_USED_UP = 50227
    const val NOTICE_CONVENE = 12

    /** Each user's calls of today by kind: (the day, times used, cooling until). */
    private val conveneUses = ConcurrentHashMap<Pair<Long, Int>, Triple<String, Int, Long>>()

    private fun conveneUse(uid: Long, type: Int) =
        conveneUses[uid to type]?.takeIf { it.first == java.time.LocalDate.now().toString() } ?: Triple("", 0, 0L)

    /** The calls [uid] may make (RoomConveneInfo): each kind of the data file with today's uses and cooling. */
    private fun convenes(uid: Long): List<Map<String, Any>> = Backend.catalog.getAsJsonArray("roomConvenes").map { it.asJsonObject }.map { c ->
        val type = c.get("type").asInt
        val use = conveneUse(uid, type)
        mapOf("type" to type, "count" to c.get("count").asInt, "price" to c.get("price").asInt, "priceEnum" to c.get("priceEnum").asInt,
            "coolingExpireAt" to use.third, "currentConveneCount" to use.second, "conveneCountLimit" to c.get("conveneCountLimit").asInt)
    }

    /**
     * The room's owner or an admin calls users to it: the kind's coins are taken and its first count friends,
     * fans or family members hear of it (the system notice 12).
     */
    private fun sendRoomConvene(call: Call): Any {
        val room = managedRoom(call)
        val uid = uid(call)
        val type = call.request.get("type").asInt
        val c = Backend.catalog.getAsJsonArray("roomConvenes").map { it.asJsonObject }.firstOrNull { it.get("type").asInt == type }
        val use = conveneUse(uid, type)
        if (c == null || c.get("priceEnum").asInt != call.request.get("priceEnum").asInt || use.third > System.currentTimeMillis())
            throw ApiError(CONVENE_GONE, "no such call now")
        if (use.second >= c.get("conveneCountLimit").asInt) throw ApiError(CONVENE_USED_UP, "no calls left today")
        try {
            WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, java.math.BigDecimal.valueOf(-c.get("price").asLong), "convene", "Room call")
        } catch (e: ApiError) {
            throw ApiError(CONVENE_NO_COINS, "balance too low")
        }
        conveneUses[uid to type] = Triple(java.time.LocalDate.now().toString(), use.second + 1,
            System.currentTimeMillis() + c.get("coolingMinutes").asLong * 60_000)
        val called = when (type) {
            1 -> FriendServiceStandIn.friends[uid]?.keys.orEmpty()
            2 -> FollowServiceStandIn.follows.filterValues { uid in it }.keys
            else -> FamilyServiceStandIn.memberOf(uid)?.members?.keys.orEmpty() - uid
        }
        val me = user(uid)
        called.take(c.get("count").asInt).forEach {
            IMServiceStandIn.notifyUser(it, NOTICE_CONVENE, mapOf("userId" to uid, "roomConveneType" to type, "nickName" to text(me, "nickName"),
                "faceImage" to text(me, "faceImage"), "message" to room.get("roomName")?.asString, "roomId" to room.get("roomId").asString,
                "seatType" to room.getAsJsonObject("roomConfig")?.get("seatType")?.asInt))
        }
        return mapOf("success" to true)
    }
}
