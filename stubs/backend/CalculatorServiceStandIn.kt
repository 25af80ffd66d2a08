// Stand-in for the backend's CalculatorService (com.telvilia.chatroom.repository.fun.CalculatorService), part of
// the backend stand-in (Backend.kt): a room's calculator. The room's owner or an admin starts one for the chosen
// minutes, as the supporters' count (type 1) or as two teams (type 2: the owner and the first half of the seated
// users against the others); while it runs, each gift sent in the room (GiftServiceStandIn.sendGift) adds its coins to the score of
// each receiver, from its sender, and the seats show those scores (RoomServiceStandIn's seat snapshot); it ends when
// an owner or admin ends it or its minutes are up, and the room hears its start and end with its summary (type 11).
package backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object CalculatorServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/fun/calculator/start" to ::start,
        "broadcast/room/fun/calculator/end" to ::end,
        "broadcast/room/fun/calculator/getSummary" to { call -> call.user; summary(call.text("roomId")) },
        "broadcast/room/fun/calculator/getSupportedInfo" to ::supportedInfo,
    )

    const val NOTIFY_CALCULATOR = 11
    const val STARTED = 1
    const val ENDED = 10
    const val RUNNING = 1
    const val OVER = 2
    const val TEAMS = 2

    /** One calculator of a room: its times, and each receiver's coins from each sender. */
    class Calculator(val roomId: String, val type: Int, val minutes: Int) {
        @Volatile var status = RUNNING
        val startTimestamp = System.currentTimeMillis()
        val shouldEndTimestamp = startTimestamp + minutes * 60_000L
        val given = ConcurrentHashMap<Long, ConcurrentHashMap<Long, Long>>()
        val lastScores = ConcurrentHashMap<Long, Long>()
        fun score(uid: Long): Long = given[uid]?.values?.sum() ?: 0
    }

    /** Each room's latest calculator, running or over. */
    val calculators = ConcurrentHashMap<String, Calculator>()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "backend-calculator").apply { isDaemon = true } }

    fun running(roomId: String): Calculator? = calculators[roomId]?.takeIf { it.status == RUNNING }

    /** The room's owner or one of its admins, or the refusal. */
    private fun manager(call: Call): Pair<Long, String> {
        val uid = call.user.get("id").asLong
        val roomId = call.text("roomId")
        val room = RoomServiceStandIn.room(roomId)
        val admins = room.getAsJsonArray("admins")?.map { it.asLong }.orEmpty()
        if (room.get("roomOwnerId").asLong != uid && uid !in admins) throw ApiError(RoomServiceStandIn.NOT_ALLOWED, "not the room's owner or admin")
        return uid to roomId
    }

    private fun start(call: Call): Any {
        val (uid, roomId) = manager(call)
        val minutes = call.request.get("minutes")?.asInt ?: 0
        val type = call.request.get("roomCalculatorType")?.asInt ?: 1
        if (minutes <= 0 || type !in 1..TEAMS) throw ApiError(Backend.BAD_REQUEST, "no such calculator")
        val calculator = synchronized(this) {
            if (running(roomId) != null) throw ApiError(Backend.BAD_REQUEST, "a calculator is running")
            Calculator(roomId, type, minutes).also { calculators[roomId] = it }
        }
        notify(calculator, STARTED, uid)
        timer.schedule({ finish(calculator, null) }, minutes.toLong(), TimeUnit.MINUTES)
        return mapOf("success" to true)
    }

    private fun end(call: Call): Any {
        val (uid, roomId) = manager(call)
        val calculator = running(roomId) ?: throw ApiError(Backend.BAD_REQUEST, "no calculator is running")
        finish(calculator, uid)
        return mapOf("success" to true)
    }

    /** The calculator is over, ended by [by] (null: its minutes are up); the room hears its result. */
    fun finish(calculator: Calculator, by: Long?) {
        synchronized(calculator) {
            if (calculator.status != RUNNING) return
            calculator.status = OVER
        }
        notify(calculator, ENDED, by)
    }

    /** [sender] gave [value] coins to each of [receivers] in [roomId]: while its calculator runs, their scores. */
    fun gifted(roomId: String, sender: Long, receivers: List<Long>, value: Long) {
        val calculator = running(roomId) ?: return
        receivers.forEach { to ->
            calculator.lastScores[to] = calculator.score(to)
            calculator.given.getOrPut(to) { ConcurrentHashMap() }.merge(sender, value, Long::plus)
        }
        RoomServiceStandIn.seatsChanged(RoomServiceStandIn.room(roomId))
    }

    /** [seat] with its user's calculator score and rank (1 to 3, else 0) while one runs in [roomId] (RoomSeatExtra). */
    fun scored(roomId: String, seat: com.google.gson.JsonObject): com.google.gson.JsonObject {
        val calculator = running(roomId) ?: return seat
        val uid = seat.get("userId")?.takeIf { !it.isJsonNull }?.asLong ?: return seat
        val ranked = calculator.given.keys.map { it to calculator.score(it) }.filter { it.second > 0 }.sortedByDescending { it.second }
        val rank = ranked.indexOfFirst { it.first == uid }
        return seat.deepCopy().apply {
            add("extra", Backend.gson.toJsonTree(mapOf("calculator" to mapOf("score" to calculator.score(uid),
                "lastScore" to (calculator.lastScores[uid] ?: 0), "level" to if (rank in 0..2) rank + 1 else 0))))
        }
    }

    /** The team of [uid] in a team calculator: 1 for the owner and the first half of the seated users, else 2. */
    private fun team(calculator: Calculator, uid: Long): Int {
        if (calculator.type != TEAMS) return 0
        val seated = RoomServiceStandIn.seated(calculator.roomId)
        val index = seated.indexOf(uid)
        return if (index in 0..seated.size / 2) 1 else 2
    }

    /** The teams' scores (team 1, team 2), -1 each when no team calculator runs in [roomId]. */
    fun teamScores(roomId: String): Pair<Long, Long> {
        val calculator = running(roomId)?.takeIf { it.type == TEAMS } ?: return -1L to -1L
        val scores = calculator.given.keys.groupBy { team(calculator, it) }.mapValues { (_, ids) -> ids.sumOf(calculator::score) }
        return (scores[1] ?: 0) to (scores[2] ?: 0)
    }

    private fun user(calculator: Calculator?, uid: Long, score: Long): Map<String, Any?> {
        val u = Backend.users.getValue(uid)
        fun text(f: String) = u.get(f)?.takeIf { !it.isJsonNull }?.asString ?: ""
        return mapOf("id" to uid, "nickName" to text("nickName"), "faceImage" to text("faceImage"), "shortId" to text("shortId"),
            "level" to RankServiceStandIn.level(uid, 1), "wealthLevel" to RankServiceStandIn.level(uid, 2), "score" to score, "teamNum" to (calculator?.let { team(it, uid) } ?: 0))
    }

    /** The room's calculator as the app reads it (RoomCalculatorSummary); all zero when the room never ran one. */
    fun summary(roomId: String): Map<String, Any?> {
        val calculator = calculators[roomId]
        val charms = calculator?.given?.keys?.map { it to calculator.score(it) }?.sortedByDescending { it.second }.orEmpty()
        val supporters = calculator?.given?.values?.flatMap { it.entries }?.groupBy({ it.key }, { it.value })
            ?.mapValues { it.value.sum() }?.entries?.sortedByDescending { it.value }.orEmpty()
        val sum = charms.sumOf { it.second }
        val teams = roomId.takeIf { calculator?.type == TEAMS }?.let(::teamScores) ?: (0L to 0L)
        return mapOf(
            "roomCalculator" to calculator?.let {
                mapOf("status" to it.status, "type" to it.type, "startTimestamp" to it.startTimestamp, "shouldEndTimestamp" to it.shouldEndTimestamp,
                    "endInMilliseconds" to if (it.status == RUNNING) maxOf(0, it.shouldEndTimestamp - System.currentTimeMillis()) else 0)
            },
            "supporterSum" to sum, "supporterCount" to supporters.size, "charmSum" to sum,
            "topCharmUser" to charms.firstOrNull()?.let { user(calculator, it.first, it.second) },
            "topSupporter" to supporters.firstOrNull()?.let { user(calculator, it.key, it.value) },
            "team1Sum" to teams.first.coerceAtLeast(0), "team2Sum" to teams.second.coerceAtLeast(0),
            "teamTop3Supporter" to supporters.take(3).map { user(calculator, it.key, it.value) },
            "allCharmUser" to charms.map { user(calculator, it.first, it.second) },
        )
    }

    /** The user's score in the room's calculator and who gave it, the most first (RoomCalculatorCharmSupportedInfo). */
    private fun supportedInfo(call: Call): Any {
        call.user
        val calculator = calculators[call.text("roomId")]
        val uid = call.request.get("userId").asLong
        val from = calculator?.given?.get(uid).orEmpty().entries.sortedByDescending { it.value }
        return mapOf("charmUser" to user(calculator, uid, calculator?.score(uid) ?: 0),
            "supporters" to from.map { user(calculator, it.key, it.value) })
    }

    private fun notify(calculator: Calculator, eventType: Int, by: Long?) {
        val operator = by?.let { Backend.users.getValue(it) }
        fun text(f: String) = operator?.get(f)?.takeIf { !it.isJsonNull }?.asString
        IMServiceStandIn.notifyRoom(calculator.roomId, NOTIFY_CALCULATOR, mapOf(
            "roomId" to calculator.roomId, "eventType" to eventType, "operateUserId" to by, "operateUserName" to text("nickName"),
            "operateUserShortId" to text("shortId"), "serverTimestamp" to System.currentTimeMillis(),
            "roomCalculatorSummary" to summary(calculator.roomId)))
        RoomServiceStandIn.seatsChanged(RoomServiceStandIn.room(calculator.roomId))
    }
}
