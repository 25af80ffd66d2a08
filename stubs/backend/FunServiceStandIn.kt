// Stand-in for the backend's FunService (com.telvilia.chatroom.repository.fun.FunService), part of the backend
// stand-in (Backend.kt): a room's treasure box of the day. The coins of the gifts sent in the room
// (GiftServiceStandIn.sendGift) fill the box of its level (the data file's treasureBoxes: each level's threshold,
// pictures and rewards); a full box opens for OPEN_IN_MS, then each user in the room gets one of its level's
// rewards (coins, paid into the wallet) and the box goes up a level, the top level's staying open. The room hears
// each step as notification 12; the lists show the levels, their rewards and who filled each. The dice and the
// big-or-small draw (the room's fun emotions) are played by a user on one of the room's seats; the lucky number of a
// user in a room and the random seat its owner or an admin draws are the room's too: each result, drawn here, the room
// hears as its fun notice (51).
package backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object FunServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/fun/treasure-box/getSummary" to { call -> call.user; summary(box(call.text("roomId"))) },
        "broadcast/room/fun/treasure-box/getList" to ::list,
        "broadcast/room/fun/treasure-box/getByLevel" to ::byLevel,
        "broadcast/room/fun/diceFun" to { call -> seatFun(call, FUN_DICE, 6) },
        "broadcast/room/fun/drawFun" to { call -> seatFun(call, FUN_DRAW, 2) },
        "broadcast/room/fun/luckyNumber" to ::luckyNumber,
        "broadcast/room/fun/drawRoomSeat" to ::drawRoomSeat,
    )

    const val NOTIFY_FUN = 51
    const val FUN_LUCKY_NUMBER = 1
    const val FUN_DRAW = 3
    const val FUN_DICE = 4
    const val FUN_ROOM_SEAT = 9

    /**
     * A fun emotion played by the caller, who must sit on one of the room's seats (DiceFunResult, DrawFunResult):
     * the server draws one of its [results] (the dice's face from 0, the draw's small 0 or big 1) and the room hears it.
     */
    private fun seatFun(call: Call, funType: Int, results: Int): Any {
        val uid = call.user.get("id").asLong
        val roomId = call.text("roomId")
        if (uid !in RoomServiceStandIn.seated(roomId)) throw ApiError(RoomServiceStandIn.NOT_ALLOWED, "the caller is on no seat of the room")
        funNotice(roomId, uid, funType, mapOf("index" to Backend.random.nextInt(results)))
        return mapOf("success" to true)
    }

    /** The caller's lucky number in the room they are in, of the room's digits (1 to 5), heard by the room (LuckyNumberResult). */
    private fun luckyNumber(call: Call): Any {
        val uid = call.user.get("id").asLong
        val roomId = RoomServiceStandIn.present[uid] ?: throw ApiError(Backend.BAD_REQUEST, "not in a room")
        val digits = RoomServiceStandIn.room(roomId).getAsJsonObject("roomConfig")?.get("luckyNumberDigits")?.asInt ?: 1
        val number = Backend.randomDigits(digits.coerceIn(1, 5))
        funNotice(roomId, uid, FUN_LUCKY_NUMBER, mapOf("luckyNumber" to number))
        return mapOf("number" to number)
    }

    /** The room's owner or an admin draws one of the taken seats; the room hears its index and user (FunBodyDrawRoomSeat). */
    private fun drawRoomSeat(call: Call): Any {
        val uid = call.user.get("id").asLong
        val room = RoomServiceStandIn.managedRoom(call)
        val roomId = room.get("roomId").asString
        // The seats after the owner's.
        val taken = RoomServiceStandIn.allSeats(room).drop(1).filter { it.get("userId")?.isJsonNull == false }
        if (taken.isEmpty()) throw ApiError(Backend.BAD_REQUEST, "no one on the seats")
        val seat = taken[Backend.random.nextInt(taken.size)]
        val user = seat.get("userId").asLong
        funNotice(roomId, uid, FUN_ROOM_SEAT, mapOf("index" to seat.get("seatIndex").asInt,
            "shortId" to Backend.userText(user, "shortId"), "nickName" to Backend.userText(user, "nickName")))
        return mapOf("success" to true)
    }

    /** The room's fun notice (TeltaZa) of [uid]'s [funType], its [body] as JSON text. */
    fun funNotice(roomId: String, uid: Long, funType: Int, body: Any) {
        fun text(f: String) = Backend.userText(uid, f) ?: ""
        IMServiceStandIn.notifyRoom(roomId, NOTIFY_FUN, mapOf("userId" to uid, "userName" to text("nickName"), "userFace" to text("faceImage"),
            "shortId" to text("shortId"), "funType" to funType, "funPlaceType" to 0, "funBody" to Backend.gson.toJson(body)))
    }

    const val NOTIFY_TREASURE_BOX = 12
    const val FILLED = 1
    const val OPENING = 2
    const val OPENED = 3
    /** How long a full box takes to open (the app's countdown animation is ten seconds long). */
    const val OPEN_IN_MS = 10_000L

    /** A room's box of the day: its level and coins, who gave them at each level, and when an opening ends. */
    class Box(val roomId: String, val dateKey: String) {
        var level = 1
        var value = 0L
        @Volatile var openUntil = 0L
        val givers = ConcurrentHashMap<Int, ConcurrentHashMap<Long, Long>>()
    }

    val boxes = ConcurrentHashMap<String, Box>()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "backend-treasure-box").apply { isDaemon = true } }

    private fun levels(): List<JsonObject> = Backend.catalog.getAsJsonArray("treasureBoxes").map { it.asJsonObject }
    private fun def(level: Int): JsonObject = levels().firstOrNull { it.get("level").asInt == level } ?: throw ApiError(Backend.BAD_REQUEST, "no level $level")

    /** The room's box of today, a new one (level 1, empty) on a new day. */
    fun box(roomId: String): Box {
        RoomServiceStandIn.room(roomId)
        val today = LocalDate.now().toString()
        return boxes.compute(roomId) { _, box -> box?.takeIf { it.dateKey == today } ?: Box(roomId, today) }!!
    }

    private fun opening(box: Box) = box.openUntil > System.currentTimeMillis()

    /** The box as the app reads it (RoomTreasureBoxToClient). */
    private fun client(box: Box): Map<String, Any?> {
        val def = def(box.level)
        return mapOf("boxAnimation" to def.get("boxAnimation").asString, "boxImage" to def.get("boxImage").asString,
            "dateKey" to box.dateKey, "level" to box.level, "levelUpValue" to def.get("threshold").asLong,
            "maxLevel" to (box.level == levels().size), "value" to box.value)
    }

    private fun summary(box: Box): Map<String, Any?> = mapOf(
        "serverTimestamp" to System.currentTimeMillis(), "currentBoxInfo" to client(box),
        "openingBoxImage" to if (opening(box)) def(box.level).get("boxImage").asString else null,
        "openingBoxFinishOpenIn" to maxOf(0, box.openUntil - System.currentTimeMillis()),
        "openingBoxAnimation" to if (opening(box)) def(box.level).get("boxAnimation").asString else null,
    )

    private fun list(call: Call): Any {
        call.user
        val box = box(call.text("roomId"))
        return mapOf("roomTreasureBoxDefs" to levels().map { mapOf("level" to it.get("level").asInt,
            "boxImage" to it.get("boxImage").asString, "nextLevelThreshold" to it.get("threshold").asInt) },
            "roomTreasureBoxToClient" to client(box))
    }

    /** A level's rewards and who filled its box today, the most coins first (RankInfo). */
    private fun byLevel(call: Call): Any {
        call.user
        val box = box(call.text("roomId"))
        val level = call.request.get("level").asInt
        val givers = box.givers[level].orEmpty().entries.sortedByDescending { it.value }
        return mapOf("currentBoxInfo" to client(box), "rewardItems" to def(level).getAsJsonArray("rewards"),
            "previousRankInfos" to givers.mapIndexed { i, (uid, coins) ->
                val u = Backend.users.getValue(uid)
                fun text(f: String) = u.get(f)?.takeIf { !it.isJsonNull }?.asString ?: ""
                mapOf("userId" to uid, "rankNumber" to i + 1, "coins" to coins, "coinDelta" to 0, "userNickName" to text("nickName"),
                    "userFace" to text("faceImage"), "userShortId" to text("shortId"), "userGender" to (u.get("gender")?.asInt ?: 0),
                    "level" to RankServiceStandIn.level(uid, 1), "wealthLevel" to RankServiceStandIn.level(uid, 2))
            })
    }

    /** [sender] sent gifts worth [coins] in [roomId]: they fill its box (not while it opens); a full box opens. */
    fun gifted(roomId: String, sender: Long, coins: Long) {
        val box = box(roomId)
        val open = synchronized(box) {
            val threshold = def(box.level).get("threshold").asLong
            if (opening(box) || box.value >= threshold) return
            box.value = minOf(threshold, box.value + coins)
            box.givers.getOrPut(box.level) { ConcurrentHashMap() }.merge(sender, coins, Long::plus)
            (box.value >= threshold).also { if (it) box.openUntil = System.currentTimeMillis() + OPEN_IN_MS }
        }
        if (!open) return notify(box, FILLED, sender)
        notify(box, OPENING, sender)
        timer.schedule({ opened(box, sender) }, OPEN_IN_MS, TimeUnit.MILLISECONDS)
    }

    /** The box of [box]'s level is open: each user in the room gets one of its rewards; the box goes up a level. */
    fun opened(box: Box, opener: Long) {
        val rewards = synchronized(box) {
            if (box.openUntil == 0L) return
            box.openUntil = 0
            val items = def(box.level).getAsJsonArray("rewards").map { it.asJsonObject }
            RoomServiceStandIn.usersIn(box.roomId).associateWith { items[Backend.random.nextInt(items.size)] }.also {
                if (box.level < levels().size) { box.level++; box.value = 0 }
            }
        }
        rewards.forEach { (uid, item) -> WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, item.get("count").asLong, "treasure_box", item.get("displayTitle").asString) }
        notify(box, OPENED, opener, rewards.mapValues { (uid, item) ->
            mapOf("userId" to uid, "rewardItemId" to item.get("id").asLong, "rewardImage" to item.get("iconUrl").asString) })
    }

    private fun notify(box: Box, eventType: Int, by: Long, rewards: Map<Long, Any> = emptyMap()) {
        val u = Backend.users.getValue(by)
        fun text(f: String) = u.get(f)?.takeIf { !it.isJsonNull }?.asString ?: ""
        IMServiceStandIn.notifyRoom(box.roomId, NOTIFY_TREASURE_BOX, summary(box) + mapOf("eventType" to eventType, "roomId" to box.roomId,
            "openUser" to mapOf("id" to by, "nickName" to text("nickName"), "faceImage" to text("faceImage")), "userRewardInfos" to rewards))
    }
}
