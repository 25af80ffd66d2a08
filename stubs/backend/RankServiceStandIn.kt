// Stand-in for the backend's RankService (com.telvilia.appbase.repository.rank.RankService), part of the
// backend stand-in (Backend.kt): the game winners' broadcast list (user/gameWinnerRank/getList), the
// prizes won in games as the server keeps them (catalog.json "gameWinners", in the shape of
// LorneNoListData), newest first, in the pages the app asks for; and the gift rankings (statistics/rank/get):
// the users by the coins of the gifts they sent (or the diamonds of those they received) in the hour, day,
// week or month asked (or the one before), counted from the wallet's bill lines (WalletServiceStandIn), and a room's
// contributors (statistics/rank/getRoomRank) from the bill lines of the gifts sent in it; the medal ranks: who (or which
// room) owns a medal level (MedalServiceStandIn), the first to get it first;
// and the gift wall (statistics/rank/getPrinoLia): the gifts sent (GiftServiceStandIn) worth its threshold;
// the user wall (statistics/rank/getUserWall): the levels users rose to as the server raised them (levelUp), which
// the profile then holds (a wealth level's rise is told to its user at once, IM system notice 13): a user's wealth level
// follows the coins of the gifts they sent, their (charm) level the coins of those they received, at the data file's
// userLevels (level n at its n-th threshold), rising once the gifts reach one;
// and the honour wall's carousel of the newest of these (statistics/rank/getWeldaNexCarousel).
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
        // A room's contributors: the users by the coins of the gifts they sent in it, in the day, week or month asked.
        "statistics/rank/getRoomRank" to { call ->
            val room = call.text("roomId")
            RoomServiceStandIn.room(room)
            ranks(call.user.get("id").asLong, call.text("timeType").toInt(), false, "sendGift", room)
        },
        "statistics/rank/getMedalRank" to { call -> medalRank(call, room = false) },
        "statistics/rank/getRoomMedalRank" to { call -> medalRank(call, room = true) },
        "statistics/rank/getPrinoLia" to ::giftWall,
        "statistics/rank/getUserWall" to ::userWall,
        "statistics/rank/getWeldaNexCarousel" to ::carousel,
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
        val kind = when (call.text("targetType").toInt()) { 1 -> "sendGift"; 2 -> "receiveGift"; else -> "" }
        return ranks(call.user.get("id").asLong, call.text("timeType").toInt(), call.request.get("lastPeriod")?.asBoolean == true, kind, null)
    }

    /** The top three of the day's users by the bill lines of [kind] (sendGift, receiveGift), as the home's rank tops (RankTop3) hold them. */
    fun dayTop(me: Long, kind: String): List<Map<String, Any?>> {
        @Suppress("UNCHECKED_CAST")
        val rows = (ranks(me, 2, false, kind, null) as Map<String, Any?>)["ranks"] as List<Map<String, Any?>>
        return rows.take(3).map { mapOf("id" to it["userId"], "faceImage" to it["userFace"], "relateId" to 0, "relateFaceImage" to null) }
    }

    /** GiftRankResult: the users by the bill lines of [kind] in the period of [timeType] (or the one before), in [room] only when given. */
    private fun ranks(me: Long, timeType: Int, lastPeriod: Boolean, kind: String, room: String?): Any {
        val zone = ZoneId.systemDefault()
        var start = periodStart(timeType, LocalDateTime.now(zone))
        var end = start.plus(1, if (timeType == 1) ChronoUnit.HOURS else if (timeType == 2) ChronoUnit.DAYS else if (timeType == 3) ChronoUnit.WEEKS else ChronoUnit.MONTHS)
        if (lastPeriod) { end = start; start = periodStart(timeType, start.minusNanos(1)) }
        val totals = WalletServiceStandIn.accounts.mapValues { (_, account) ->
            synchronized(account) { account.bills.toList() }.filter { b ->
                val at = LocalDateTime.ofInstant(Instant.ofEpochMilli(b.at), zone)
                b.kind == kind && b.currency != WalletServiceStandIn.CRYSTAL && !at.isBefore(start) && at.isBefore(end) && (room == null || b.room == room)
            }.sumOf { it.delta.abs().toLong() }
        }.filter { it.value > 0 && Backend.users[it.key] != null }.toList().sortedByDescending { it.second }
        fun text(uid: Long, name: String) = Backend.users[uid]?.get(name)?.takeIf { !it.isJsonNull }?.asString
        val rows = totals.mapIndexed { i, (uid, coins) ->
            mapOf("coins" to coins, "rankNumber" to i + 1, "userFace" to (text(uid, "faceImage") ?: ""), "userGender" to 0, "userId" to uid,
                "userNickName" to (text(uid, "nickName") ?: ""), "userShortId" to text(uid, "shortId"), "level" to level(uid, 1), "wealthLevel" to level(uid, 2),
                "coinDelta" to (if (i == 0) 0 else totals[i - 1].second - coins), "userActiveMedals" to Backend.users[uid]?.get("activeMedals"))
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
            "fromUserLevel" to level(from, 1), "fromUserWealthLevel" to level(from, 2), "fromUserActiveMedals" to emptyList<Any>(),
            "toUserId" to to, "toUserName" to text(to, "nickName"), "toUserFace" to text(to, "faceImage"),
            "toUserLevel" to level(to, 1), "toUserWealthLevel" to level(to, 2), "toUserActiveMedals" to emptyList<Any>())
    }

    /** The wall's newest gift when a user's first page was served, under the timestamp of that page's last row. */
    private val firstPages = java.util.concurrent.ConcurrentHashMap<Pair<Long, Long>, Long>()

    /**
     * A page (from 0) of the wall, the most valued gift first, then the newest; later pages bring the first
     * page's last row's timestamp as checkTimestamp, keep to the wall as it stood at that first page, and
     * tell the app to reload once it changed since.
     */
    private fun giftWall(call: Call): Any {
        val uid = call.user.get("id").asLong
        val page = call.text("page").toInt()
        val size = call.text("size").toInt()
        if (page < 0 || size < 1) throw ApiError(Backend.BAD_REQUEST, "page starts at 0 and size at 1")
        val check = call.request.get("checkTimestamp")?.takeIf { !it.isJsonNull }?.asLong
        val version = wall.maxOfOrNull { it["timestamp"] as Long } ?: 0L
        val asOf = check?.let { firstPages[uid to it] ?: it }
        val rows = wall.filter { asOf == null || it["timestamp"] as Long <= asOf }
            .sortedWith(compareByDescending<Map<String, Any?>> { it["giftPrice"] as Long }.thenByDescending { it["timestamp"] as Long })
            .drop(page * size).take(size).map { it + ("checkTimestamp" to (asOf ?: version)) }
        if (check == null) rows.lastOrNull()?.let { firstPages[uid to it["timestamp"] as Long] = version }
        return mapOf("prinoLiaData" to rows, "reloadData" to (asOf != null && version > asOf), "prinoLiaThreshold" to WALL_THRESHOLD)
    }

    /** Users (rooms, [room]) in a page of the medal rank. */
    private const val MEDAL_RANK_PAGE = 20

    /**
     * MedalRankResult: a page (from 0) of the users who own the medal level asked (MedalServiceStandIn), the first to
     * get it first, each with their own room and whether they are in it; for a room medal ([room]), the rooms that own
     * it, each under its owner.
     */
    private fun medalRank(call: Call, room: Boolean): Any {
        call.user
        val item = call.text("medalItemId").toLong()
        val page = call.text("pageIndex").toInt()
        if (page < 0) throw ApiError(Backend.BAD_REQUEST, "pageIndex starts at 0")
        fun since(owner: Any) = MedalServiceStandIn.awardedAt[owner to item] ?: 0L
        val rows = if (room) {
            MedalServiceStandIn.roomOwned.filterValues { item in it }.keys.mapNotNull { RoomServiceStandIn.rooms[it] }.sortedBy { since(it.get("roomId").asString) }.map { r ->
                val id = r.get("roomId").asString
                mapOf("count" to 1, "faceImage" to (r.getAsJsonObject("roomConfig")?.get("roomFaceUrl")?.takeIf { !it.isJsonNull }?.asString ?: ""), "name" to (r.get("roomName")?.asString ?: ""),
                    "updateTimestamp" to since(id), "userId" to r.get("roomOwnerId").asLong, "roomId" to id, "live" to RoomServiceStandIn.usersIn(id).isNotEmpty())
            }
        } else {
            MedalServiceStandIn.owned.filterValues { item in it }.keys.filter { Backend.users[it] != null }.sortedBy { since(it) }.map { uid ->
                val own = RoomServiceStandIn.roomOf(uid)?.get("roomId")?.asString
                mapOf("count" to 1, "faceImage" to (Backend.userText(uid, "faceImage") ?: ""), "name" to (Backend.userText(uid, "nickName") ?: ""),
                    "updateTimestamp" to since(uid), "userId" to uid, "roomId" to own, "live" to (own != null && RoomServiceStandIn.present[uid] == own))
            }
        }
        return mapOf("medalRankUserInfos" to rows.drop(page * MEDAL_RANK_PAGE).take(MEDAL_RANK_PAGE), "pageIndex" to page)
    }

    /** The user wall: each level a user rose to (newest first), as the server raised it ([levelUp]). */
    private val userWallRows = java.util.concurrent.CopyOnWriteArrayList<Map<String, Any?>>()
    private const val USER_WALL_PAGE = 20

    /** The IM system notice (from 10001) of a user's wealth level risen, a UserLevelUpEvent. */
    private const val LEVEL_UP_NOTICE = 13

    /**
     * The server raises [uid]'s level ([type] 1) or wealth level (2) to [level]: the profile holds it, the user wall tells it,
     * and a wealth level's rise reaches the user as the level-up notice.
     */
    fun levelUp(uid: Long, type: Int, level: Int) {
        val user = Backend.users[uid] ?: throw ApiError(Backend.BAD_REQUEST, "no such user")
        if (type != 1 && type != 2) throw ApiError(Backend.BAD_REQUEST, "no such level type $type")
        user.addProperty(if (type == 1) "level" else "wealthLevel", level)
        fun text(name: String) = user.get(name)?.takeIf { !it.isJsonNull }?.asString
        userWallRows.add(0, mapOf("userId" to uid, "nickName" to (text("nickName") ?: ""), "faceImage" to text("faceImage"),
            "upgradeLevel" to level, "userWallType" to type, "resourceUrl" to null, "timestamp" to System.currentTimeMillis()))
        if (type == 2) IMServiceStandIn.notifyUser(uid, LEVEL_UP_NOTICE, mapOf("level" to level, "levelChangeType" to 1, "levelIcon" to null, "shortId" to text("shortId")))
    }

    /** [uid]'s level ([type] 1) or wealth level (2), 0 until one is reached. */
    fun level(uid: Long, type: Int): Int =
        Backend.users[uid]?.get(if (type == 1) "level" else "wealthLevel")?.takeIf { !it.isJsonNull }?.asInt ?: 0

    /** [uid]'s gifts came to [coins], sent (wealth level, [type] 2) or received (level, 1): the level they reach, if higher, is raised to. */
    fun reached(uid: Long, type: Int, coins: Long) {
        val thresholds = Backend.catalog.getAsJsonObject("userLevels").getAsJsonArray(if (type == 1) "charm" else "wealth")
        val reached = thresholds.count { it.asLong <= coins }
        if (reached > level(uid, type)) levelUp(uid, type, reached)
    }

    /** The newest level [uid] rose to of the user wall's [type] (1 level, 2 wealth level), null when none. */
    fun lastLevelUp(uid: Long, type: Int): Map<String, Any?>? = userWallRows.firstOrNull { it["userId"] == uid && it["userWallType"] == type }

    /** A page (from 1) of the user wall. */
    private fun userWall(call: Call): Any {
        call.user
        val page = call.text("page").toInt()
        if (page < 1) throw ApiError(Backend.BAD_REQUEST, "page starts at 1")
        return mapOf("userWallDataList" to userWallRows.drop((page - 1) * USER_WALL_PAGE).take(USER_WALL_PAGE))
    }

    /**
     * The honour wall's carousel: the newest of the gift wall (wallType 1), the game winners (2, not while the
     * version audit switch is on, as the app then hides games) and the user wall (3).
     */
    private fun carousel(call: Call): Any {
        call.user
        val audit = call.request.get("versionAuditSwitch")?.asBoolean ?: true
        val gifts = wall.map { Triple(it["timestamp"] as Long, 1, it) }
        val games = if (audit) emptyList() else Backend.catalog.getAsJsonArray("gameWinners").map { it.asJsonObject }
            .map { Triple(it.get("timestamp").asLong, 2, it) }
        val users = userWallRows.map { Triple(it["timestamp"] as Long, 3, it) }
        return mapOf("weldaNexCarouselData" to (gifts + games + users).sortedByDescending { it.first }.take(USER_WALL_PAGE).map { (_, type, row) ->
            mapOf("wallType" to type, "prinoLiaData" to row.takeIf { type == 1 }, "gameWinnerRankInfo" to row.takeIf { type == 2 },
                "userWallData" to row.takeIf { type == 3 })
        })
    }
}
