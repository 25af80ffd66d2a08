// Stand-in for the backend's RankService (com.telvilia.appbase.repository.rank.RankService), part of the
// backend stand-in (Backend.kt): the game winners' broadcast list (user/gameWinnerRank/getList), the
// prizes won in games as the server keeps them (catalog.json "gameWinners", in the shape of
// LorneNoListData), newest first, in the pages the app asks for; and the gift rankings (statistics/rank/get):
// the users by the coins of the gifts they sent (or the diamonds of those they received) in the hour, day,
// week or month asked (or the one before), counted from the wallet's bill lines (WalletServiceStandIn);
// and the gift wall (statistics/rank/getPrinoLia): the gifts sent (GiftServiceStandIn) worth its threshold.
package backend

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters

object RankServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/gameWinnerRank/getList" to { call ->
            call.user
            val page = call.text("page").toInt()
            val size = call.text("size").toInt()
            if (page < 1 || size < 1) throw ApiError(Backend.BAD_REQUEST, "page and size start at 1")
            val winners = Backend.catalog.getAsJsonArray("gameWinners").map { it.asJsonObject }
                .sortedByDescending { it.get("timestamp").asLong }
            val rows = winners.drop((page - 1) * size).take(size)
            mapOf("rankInfos" to rows, "page" to page, "size" to size, "hasNext" to (page * size < winners.size))
        },
        "statistics/rank/get" to ::giftRank,
        "statistics/rank/getPrinoLia" to ::giftWall,
    )

    /** The start of the period of [timeType] (1 hour, 2 day, 3 week, 4 month) that holds [now]. */
    private fun periodStart(timeType: Int, now: LocalDateTime): LocalDateTime = when (timeType) {
        1 -> now.truncatedTo(ChronoUnit.HOURS)
        2 -> now.truncatedTo(ChronoUnit.DAYS)
        3 -> now.truncatedTo(ChronoUnit.DAYS).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        4 -> now.truncatedTo(ChronoUnit.DAYS).withDayOfMonth(1)
        else -> throw ApiError(Backend.BAD_REQUEST, "no such time type $timeType")
    }

    /** Senders (target 1) by the coins they gave, or receivers (2) by the diamonds they got, in the period asked. */
    private fun giftRank(call: Call): Any {
        val me = call.user.get("id").asLong
        val timeType = call.text("timeType").toInt()
        val zone = ZoneId.systemDefault()
        var start = periodStart(timeType, LocalDateTime.now(zone))
        var end = start.plus(1, if (timeType == 1) ChronoUnit.HOURS else if (timeType == 2) ChronoUnit.DAYS else if (timeType == 3) ChronoUnit.WEEKS else ChronoUnit.MONTHS)
        if (call.request.get("lastPeriod")?.asBoolean == true) { end = start; start = periodStart(timeType, start.minusNanos(1)) }
        val kind = when (call.text("targetType").toInt()) { 1 -> "sendGift"; 2 -> "receiveGift"; else -> "" }
        val totals = WalletServiceStandIn.accounts.mapValues { (_, account) ->
            synchronized(account) { account.bills.toList() }.filter { b ->
                val at = LocalDateTime.ofInstant(Instant.ofEpochMilli(b.at), zone)
                b.kind == kind && b.currency != WalletServiceStandIn.CRYSTAL && !at.isBefore(start) && at.isBefore(end)
            }.sumOf { it.delta.abs().toLong() }
        }.filter { it.value > 0 && Backend.users[it.key] != null }.toList().sortedByDescending { it.second }
        fun text(uid: Long, name: String) = Backend.users[uid]?.get(name)?.takeIf { !it.isJsonNull }?.asString
        val rows = totals.mapIndexed { i, (uid, coins) ->
            mapOf("coins" to coins, "rankNumber" to i + 1, "userFace" to (text(uid, "faceImage") ?: ""), "userGender" to 0, "userId" to uid,
                "userNickName" to (text(uid, "nickName") ?: ""), "userShortId" to text(uid, "shortId"), "level" to 0, "wealthLevel" to 0,
                "coinDelta" to (if (i == 0) 0 else totals[i - 1].second - coins))
        }
        return mapOf("ranks" to rows, "userRankInfo" to rows.firstOrNull { it["userId"] == me })
    }

    /** The gift wall: each gift sent (GiftServiceStandIn) worth [WALL_THRESHOLD] coins or more, to one receiver. */
    private const val WALL_THRESHOLD = 100L
    private val wall = java.util.concurrent.CopyOnWriteArrayList<Map<String, Any?>>()
    private val wallIds = java.util.concurrent.atomic.AtomicLong(1)

    /** Puts [quantity] of [gift] from [from] to [to] on the wall when they are worth its threshold. */
    fun gave(from: Long, to: Long, gift: com.google.gson.JsonObject, quantity: Long) {
        val value = gift.get("price").asLong * quantity
        if (value < WALL_THRESHOLD) return
        fun text(uid: Long, name: String) = Backend.users[uid]?.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""
        fun gender(uid: Long) = Backend.users[uid]?.get("gender")?.asInt ?: 0
        wall += mapOf("id" to wallIds.getAndIncrement(), "timestamp" to System.currentTimeMillis(), "giftPrice" to value, "giftType" to 0,
            "giftUrl" to gift.get("iconUrl").asString, "sort" to "", "specialRelationLevel" to 0, "specialRelationType" to 0,
            "fromUserId" to from, "fromUserName" to text(from, "nickName"), "fromUserFace" to text(from, "faceImage"), "fromUserGender" to gender(from),
            "fromUserLevel" to 0, "fromUserWealthLevel" to 0, "fromUserActiveMedals" to emptyList<Any>(),
            "toUserId" to to, "toUserName" to text(to, "nickName"), "toUserFace" to text(to, "faceImage"),
            "toUserLevel" to 0, "toUserWealthLevel" to 0, "toUserActiveMedals" to emptyList<Any>())
    }

    /**
     * A page (from 0) of the wall, the most valued gift first, then the newest; later pages keep to the
     * wall as it stood at the first page's checkTimestamp, and tell the app to reload once it changed.
     */
    private fun giftWall(call: Call): Any {
        call.user
        val page = call.text("page").toInt()
        val size = call.text("size").toInt()
        if (page < 0 || size < 1) throw ApiError(Backend.BAD_REQUEST, "page starts at 0 and size at 1")
        val check = call.request.get("checkTimestamp")?.takeIf { !it.isJsonNull }?.asLong
        val version = wall.maxOfOrNull { it["timestamp"] as Long } ?: 0L
        val rows = wall.filter { check == null || it["timestamp"] as Long <= check }
            .sortedWith(compareByDescending<Map<String, Any?>> { it["giftPrice"] as Long }.thenByDescending { it["timestamp"] as Long })
            .drop(page * size).take(size).map { it + ("checkTimestamp" to (check ?: version)) }
        return mapOf("prinoLiaData" to rows, "reloadData" to (check != null && version > check), "prinoLiaThreshold" to WALL_THRESHOLD)
    }
}
