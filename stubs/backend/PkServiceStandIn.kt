// Stand-in for the backend's PkService (com.telvilia.chatroom.repository.pk.PkService), part of the backend
// stand-in (Backend.kt): room PKs between two room owners. An owner prepares one for their room (it waits on
// the PK square), another owner joins it from theirs and the battle runs for its minutes; the gifts sent in
// either room meanwhile add up to that side's score (GiftServiceStandIn.sendGift), and at the end the side with more
// wins. Both rooms hear each step as the server's PK notification (IMServiceStandIn.notifyRoom, type 13).
package backend

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

object PkServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/fun/pk/settings" to ::settings,
        "broadcast/room/fun/pk/square" to { _ -> square() },
        "broadcast/room/fun/pk/prepare" to ::prepare,
        "broadcast/room/fun/pk/join" to ::join,
        "broadcast/room/fun/pk/get" to ::get,
    )

    const val NOTIFY_PK = 13
    const val WAITING = 1
    const val BATTLING = 2
    const val ENDED = 3
    /** The refusals the app tells apart: the room is in a PK already; the PK is gone or is the caller's own. */
    const val IN_PK = 40024
    const val PK_INVALID = 40041
    private val MINUTES = listOf(5, 10, 15)

    /** One PK: its rooms and owners, its scores and times. */
    class Pk(val id: Long, val minutes: Int, val startRoom: String, val starter: Long) {
        var status = WAITING
        var acceptRoom: String? = null
        var accepter: Long? = null
        var starterScore = 0L
        var accepterScore = 0L
        val prepareTimestamp = System.currentTimeMillis()
        var startTimestamp = 0L
        var endTimestamp = 0L
    }

    val pks = ConcurrentHashMap<Long, Pk>()
    private val ids = AtomicLong(1)
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "backend-pk").apply { isDaemon = true } }

    private fun ownRoom(call: Call): String = RoomServiceStandIn.roomOf(call.user.get("id").asLong)?.get("roomId")?.asString
        ?: throw ApiError(RoomServiceStandIn.NOT_ALLOWED, "the caller has no room")

    /** The PK a room is in (waiting or battling), if any. */
    fun pkOf(roomId: String): Pk? = pks.values.firstOrNull { it.status != ENDED && (it.startRoom == roomId || it.acceptRoom == roomId) }

    /** The PK lengths, and the caller's record: the ended PKs whose total score reached the data file's pkTotalScoreThreshold. */
    private fun settings(call: Call): Any {
        val threshold = Backend.catalog.get("pkTotalScoreThreshold").asInt
        val mine = pks.values.filter { it.status == ENDED && (it.starter == call.user.get("id").asLong || it.accepter == call.user.get("id").asLong) }
            .filter { it.starterScore + it.accepterScore >= threshold }
        val won = mine.count { winner(it) == call.user.get("id").asLong }
        return mapOf("minuteOptions" to MINUTES, "defaultMinutes" to MINUTES[0], "totalPkCount" to mine.size,
            "winningRate" to if (mine.isEmpty()) 0 else won * 10000 / mine.size, "pkTotalScoreThreshold" to threshold)
    }

    private fun square(): Any = mapOf(
        "battlingList" to pks.values.filter { it.status == BATTLING }.sortedBy { it.id }.map(::summary),
        "waitingList" to pks.values.filter { it.status == WAITING }.sortedBy { it.id }.map(::summary),
    )

    /** The owner's room waits for a PK of [minutes] (one of the offered lengths). */
    private fun prepare(call: Call): Any {
        val roomId = ownRoom(call)
        val minutes = call.request.get("minutes")?.asInt ?: 0
        if (minutes !in MINUTES) throw ApiError(Backend.BAD_REQUEST, "no such PK length")
        synchronized(this) {
            if (pkOf(roomId) != null) throw ApiError(IN_PK, "the room is in a PK")
            val pk = Pk(ids.getAndIncrement(), minutes, roomId, call.user.get("id").asLong)
            pks[pk.id] = pk
        }
        return mapOf("success" to true)
    }

    /** The owner's room takes up the waiting PK [pkId]: the battle starts in both rooms. */
    private fun join(call: Call): Any {
        val roomId = ownRoom(call)
        val pk = pks[call.request.get("pkId").asLong] ?: throw ApiError(PK_INVALID, "no such PK")
        synchronized(this) {
            if (pk.status != WAITING || pk.startRoom == roomId) throw ApiError(PK_INVALID, "the PK cannot be joined")
            if (pkOf(roomId) != null) throw ApiError(IN_PK, "the room is in a PK")
            pk.acceptRoom = roomId
            pk.accepter = call.user.get("id").asLong
            pk.status = BATTLING
            pk.startTimestamp = System.currentTimeMillis()
            pk.endTimestamp = pk.startTimestamp + pk.minutes * 60_000L
        }
        notify(pk, mapOf("eventType" to 2, "pkId" to pk.id, "pkSummary" to summary(pk)))
        timer.schedule({ end(pk.id) }, pk.minutes.toLong(), TimeUnit.MINUTES)
        return mapOf("success" to true)
    }

    private fun get(call: Call): Any = mapOf("pkSummary" to pkOf(call.text("roomId"))?.let(::summary))

    /** A gift worth [value] was sent in [roomId]: while its room battles, it is that side's score. */
    fun gifted(roomId: String, value: Long) {
        val pk = pkOf(roomId)?.takeIf { it.status == BATTLING } ?: return
        synchronized(pk) { if (pk.startRoom == roomId) pk.starterScore += value else pk.accepterScore += value }
        notify(pk, mapOf("eventType" to 3, "pkId" to pk.id,
            "pkProgress" to mapOf("starterPkScore" to pk.starterScore, "accepterPkScore" to pk.accepterScore)))
    }

    private fun winner(pk: Pk): Long? = if (pk.starterScore >= pk.accepterScore) pk.starter else pk.accepter

    /** The PK's time is up: it ends, and both rooms hear who won (the starter on a draw). */
    fun end(pkId: Long) {
        val pk = pks[pkId]?.takeIf { it.status == BATTLING } ?: return
        pk.status = ENDED
        notify(pk, mapOf("eventType" to 4, "pkId" to pk.id, "pkSummary" to summary(pk), "top3WinnerSupporters" to emptyList<Any>(),
            "resultType" to if (winner(pk) == pk.starter) 1 else 2))
    }

    private fun notify(pk: Pk, event: Map<String, Any?>) {
        IMServiceStandIn.notifyRoom(pk.startRoom, NOTIFY_PK, event)
        pk.acceptRoom?.let { IMServiceStandIn.notifyRoom(it, NOTIFY_PK, event) }
    }

    private fun user(uid: Long, roomId: String, score: Long): Map<String, Any?> {
        val u = Backend.users.getValue(uid)
        fun text(f: String) = u.get(f)?.takeIf { !it.isJsonNull }?.asString
        return mapOf("id" to uid, "nickName" to (text("nickName") ?: ""), "faceImage" to (text("faceImage") ?: ""),
            "shortId" to (text("shortId") ?: ""), "level" to RankServiceStandIn.level(uid, 1), "wealthLevel" to RankServiceStandIn.level(uid, 2), "pkScore" to score, "roomId" to roomId)
    }

    /** The PK as the app reads it (PkSummary). */
    private fun summary(pk: Pk): Map<String, Any?> = mapOf(
        "pkId" to pk.id, "status" to pk.status, "minutes" to pk.minutes, "type" to 1, "timestamp" to System.currentTimeMillis(),
        "prepareTimestamp" to pk.prepareTimestamp, "startTimestamp" to pk.startTimestamp, "endTimestamp" to pk.endTimestamp,
        "countDownMilliseconds" to if (pk.status == BATTLING) maxOf(0, pk.endTimestamp - System.currentTimeMillis()) else 0,
        "startRoomInfo" to mapOf("roomId" to pk.startRoom), "startUserInfo" to user(pk.starter, pk.startRoom, pk.starterScore),
        "acceptRoomInfo" to pk.acceptRoom?.let { mapOf("roomId" to it) },
        "acceptUserInfo" to pk.accepter?.let { user(it, pk.acceptRoom!!, pk.accepterScore) },
    )
}
