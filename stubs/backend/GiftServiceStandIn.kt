// Stand-in for the backend's GiftService (com.telvilia.appbase.repository.gift.GiftService), part of the
// backend stand-in (Backend.kt): the gift catalogue of its data file (catalog.json "gifts"), each user's
// backpack (bag) of gifts, and the sending of gifts in a room: the sender's account
// (WalletServiceStandIn) or bag pays for every receiver, each receiver of a gift priced in coins is paid its share in
// diamonds (the data file's wallet receiveGiftDiamondPercentage), and the room hears of the send as the server's
// gift notification (IMServiceStandIn.notifyRoom, type 10), which shows it in the room; a gift sent in a
// private chat reaches its receiver as the server's signed gift card (IMServiceStandIn.giftCard); and the gifts
// each user received, as their profile's gift wall and gift honour wall (with its naming gifts) show them; a lucky gift's send is a draw (BelriLorServiceStandIn).
// The coins of the gifts a user sent and received raise their wealth level and level (RankServiceStandIn.reached).
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object GiftServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/gift/list" to ::listGift,
        "payment/gift/getQuickGifts" to { _ -> mapOf("sysGifts" to emptyList<Any>()) },
        "payment/giftOrder/sendGift" to ::sendGift,
        "payment/gift/getReceivedGiftSummaryList" to ::receivedGiftSummary,
        "payment/gift/getUserPrinoLia" to ::prinoLia,
        "payment/gift/getNamingGiftSummaryList" to ::namingGiftSummary,
    )

    const val NOTIFY_GIFT = 10
    /** The refusals of a send the balance does not cover, in coins or in crystals (the app offers a recharge). */
    const val NOT_ENOUGH_COINS = 50012
    const val NOT_ENOUGH_CRYSTALS = 50020
    private const val SEND_TO_USERS = 1
    private const val SEND_TO_SEATS = 2
    private const val SEND_TO_ROOM = 3
    private const val REDUCE_BAG = 2

    /** Each user's bag: user id to gift id to how many they hold. Rewards fill it; sends empty it. */
    val bags = ConcurrentHashMap<Long, MutableMap<Long, Long>>()

    private val orderIds = java.util.concurrent.atomic.AtomicLong(1)

    /** The gifts each user received: user id to gift id to how many. Sends fill it. */
    private val received = ConcurrentHashMap<Long, MutableMap<Long, Long>>()

    /** Every gift received, in the order sent: who sent it to whom, how many and when. Sends fill it. */
    private class Given(val from: Long, val to: Long, val giftId: Long, val quantity: Long, val at: Long)
    private val given = java.util.concurrent.CopyOnWriteArrayList<Given>()
    private const val NAMING_GIFT = 200

    /** The coins of the gifts (priced in coins) [a] and [b] sent each other since [since]. */
    fun coinsBetween(a: Long, b: Long, since: Long): Long = coinsOf { setOf(it.from, it.to) == setOf(a, b) && it.at >= since }

    /** The coins of the gifts (priced in coins) among those given that [which] picks. */
    private fun coinsOf(which: (Given) -> Boolean): Long = given.filter(which)
        .sumOf { g -> gift(g.giftId).takeIf { it.get("currencyType").asInt == 1 }?.get("price")?.asLong?.times(g.quantity) ?: 0L }

    private fun summary(gift: JsonObject, count: Long) =
        mapOf("giftId" to gift.get("id").asLong, "giftCode" to gift.get("code").asString, "giftName" to gift.get("name").asString,
            "giftIconUrl" to gift.get("iconUrl").asString, "iconUrl" to gift.get("iconUrl").asString, "giftPrice" to gift.get("price").asLong,
            "giftCurrencyType" to gift.get("currencyType").asInt, "giftMarkType" to gift.get("markType").asInt, "quantity" to count)

    /**
     * userId's gift honour wall: every gift of the catalogue with how many they received (0 for none), the most
     * received first (orderBy 2), the dearest (3) or the latest received (4); the catalogue has no precious or activity gifts.
     */
    private fun prinoLia(call: Call): Any {
        call.user
        val uid = call.text("userId").toLong()
        val rows = (gifts() + luckyGifts()).map { summary(it, received[uid].orEmpty()[it.get("id").asLong] ?: 0) }
        val sorted = when (call.text("orderBy")) {
            "3" -> rows.sortedByDescending { it["giftPrice"] as Long }
            "4" -> rows.sortedByDescending { row -> given.indexOfLast { it.to == uid && it.giftId == row["giftId"] } }
            else -> rows.sortedByDescending { it["quantity"] as Long }
        }
        return mapOf("activityPrinoLiaInfos" to emptyList<Any>(), "normalPrinoLia" to sorted, "preciousMusicPrinoLia" to emptyList<Any>(),
            "preciousSydatroPrinoLia" to emptyList<Any>(), "preciousCPPrinoLia" to emptyList<Any>())
    }

    /**
     * userId's naming gifts (the catalogue's gifts of activity type 200) this week, which ends at expireAt: each named by
     * the user who sent them the most of it this week once that reached its namingDemand, else still naming.
     */
    private fun namingGiftSummary(call: Call): Any {
        call.user
        val uid = call.text("userId").toLong()
        val week = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).atStartOfDay(java.time.ZoneId.systemDefault())
        val since = week.toInstant().toEpochMilli()
        val expireAt = week.plusWeeks(1).toInstant().toEpochMilli()
        fun text(u: JsonObject?, f: String) = u?.get(f)?.takeIf { !it.isJsonNull }?.asString
        val rows = (gifts() + luckyGifts()).filter { it.getAsJsonObject("activityInfo")?.get("type")?.asInt == NAMING_GIFT }.map { gift ->
            val id = gift.get("id").asLong
            val top = given.filter { it.to == uid && it.giftId == id && it.at >= since }.groupBy { it.from }
                .mapValues { (_, sends) -> sends.sumOf { it.quantity } }.maxByOrNull { it.value }
            val demand = gift.get("namingDemand")?.asLong ?: 1
            val namer = top?.takeIf { it.value >= demand }?.let { Backend.users[it.key] }
            mapOf("giftId" to id, "giftName" to text(gift, "name"), "giftCode" to text(gift, "code"), "giftIconUrl" to text(gift, "iconUrl"),
                "giftPrice" to gift.get("price").asLong, "userId" to namer?.get("id")?.asLong, "nickName" to text(namer, "nickName"),
                "faceImage" to text(namer, "faceImage"), "expireAt" to expireAt, "namingDemand" to demand, "namingCount" to (top?.value ?: 0L))
        }
        return mapOf("namedGiftSummaries" to rows.filter { it["userId"] != null }, "namingGiftSummaries" to rows.filter { it["userId"] == null },
            "expireAt" to expireAt)
    }

    /** The gift wall of userId's profile: each gift received, with how many, the most first (orderBy 0) or the dearest (1). */
    private fun receivedGiftSummary(call: Call): Any {
        call.user
        val rows = received[call.text("userId").toLong()].orEmpty().map { (id, count) -> gift(id) to count }
        val sorted = if (call.text("orderBy") == "1") rows.sortedByDescending { it.first.get("price").asLong } else rows.sortedByDescending { it.second }
        return mapOf("receivedGiftSummaryList" to sorted.map { (gift, count) -> summary(gift, count) })
    }

    /** The catalogue's gifts (SysGiftDto). */
    private fun gifts(): List<JsonObject> = Backend.catalog.getAsJsonArray("gifts").map { it.asJsonObject }

    /** The catalogue's lucky gifts (their activity of type 500): each send of one may win coins (BelriLorServiceStandIn). */
    private fun luckyGifts(): List<JsonObject> = Backend.catalog.getAsJsonArray("luckyGifts").map { it.asJsonObject }

    private fun gift(id: Long): JsonObject =
        (gifts() + luckyGifts()).firstOrNull { it.get("id").asLong == id } ?: throw ApiError(Backend.BAD_REQUEST, "no such gift $id")

    /** The catalogue, and the caller's bag: the gifts held, each with its count. */
    private fun listGift(call: Call): Any {
        val bag = bags[call.user.get("id").asLong].orEmpty().filterValues { it > 0 }
        return mapOf(
            "sysGifts" to gifts(), "maxVersionTimestamp" to gifts().maxOf { it.get("versionTimestamp").asLong },
            "baggageGifts" to bag.map { (id, count) -> gift(id).deepCopy().apply { addProperty("count", count) } },
            "maxCPLevel" to 0, "luckyGifts" to luckyGifts(),
        )
    }

    /**
     * Sends giftId × quantity to each receiver: the chosen users (sendType 1), those on the seats (2) or
     * everyone in the room (3), the sender left out of the last two. The bag (reduceType 2) or the
     * account in the gift's currency pays for all of them, or the send is refused; then the room hears of it.
     */
    private fun sendGift(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        val gift = gift(call.request.get("giftId").asLong)
        val quantity = call.request.get("quantity").asLong
        if (quantity <= 0) throw ApiError(Backend.BAD_REQUEST, "the quantity is not positive")
        // A gift sent in a private chat (outRoom) is in no room: its receivers get it as a gift card.
        val outRoom = call.request.get("outRoom")?.asBoolean == true
        val roomId = if (outRoom) "" else call.text("roomId")
        if (!outRoom) RoomServiceStandIn.room(roomId)
        val receivers = when (call.request.get("sendType").asInt) {
            SEND_TO_USERS -> call.request.getAsJsonArray("targetUserIds")?.map { it.asLong }.orEmpty()
            SEND_TO_SEATS -> RoomServiceStandIn.seated(roomId) - uid
            SEND_TO_ROOM -> RoomServiceStandIn.usersIn(roomId) - uid
            else -> throw ApiError(Backend.BAD_REQUEST, "unknown send type")
        }.distinct()
        if (receivers.isEmpty()) throw ApiError(Backend.BAD_REQUEST, "no receiver")
        fun text(u: JsonObject, f: String) = u.get(f)?.takeIf { !it.isJsonNull }?.asString
        val toUsers = receivers.map { id ->
            val to = Backend.users[id] ?: throw ApiError(Backend.BAD_REQUEST, "no such user $id")
            mapOf("id" to id, "faceImage" to text(to, "faceImage"), "nickName" to text(to, "nickName"), "level" to RankServiceStandIn.level(id, 1),
                "wealthLevel" to RankServiceStandIn.level(id, 2), "comboCount" to quantity)
        }
        val total = quantity * receivers.size
        var left: Long? = null
        if (call.request.get("reduceType")?.asInt == REDUCE_BAG) {
            val bag = bags.computeIfAbsent(uid) { ConcurrentHashMap() }
            synchronized(bag) {
                val held = bag[gift.get("id").asLong] ?: 0
                if (held < total) throw ApiError(Backend.BAD_REQUEST, "not so many in the bag")
                left = held - total
                bag[gift.get("id").asLong] = left!!
            }
        } else {
            val price = gift.get("price").asLong * total
            val crystals = gift.get("currencyType").asInt == 0
            val account = WalletServiceStandIn.account(uid)
            synchronized(account) {
                if (crystals && account.crystals < price) throw ApiError(NOT_ENOUGH_CRYSTALS, "not enough crystals")
                if (!crystals && account.coins < price) throw ApiError(NOT_ENOUGH_COINS, "not enough coins")
                WalletServiceStandIn.charge(uid, if (crystals) 0 else price, if (crystals) price else 0, roomId)
            }
        }
        if (gift in luckyGifts()) BelriLorServiceStandIn.sent(uid, roomId, gift, quantity, call.request.get("sendType").asInt, receivers)
        receivers.forEach { RankServiceStandIn.gave(uid, it, gift, quantity) }
        receivers.forEach { received.getOrPut(it) { ConcurrentHashMap() }.merge(gift.get("id").asLong, quantity, Long::plus) }
        receivers.forEach { given += Given(uid, it, gift.get("id").asLong, quantity, System.currentTimeMillis()) }
        RankServiceStandIn.reached(uid, 2, coinsOf { it.from == uid })
        receivers.forEach { to -> RankServiceStandIn.reached(to, 1, coinsOf { it.to == to }) }
        if (gift.get("currencyType").asInt == 1) receivers.forEach {
            val share = Backend.catalog.getAsJsonObject("wallet").get("receiveGiftDiamondPercentage").asBigDecimal
            WalletServiceStandIn.change(it, WalletServiceStandIn.DIAMOND, share * java.math.BigDecimal.valueOf(gift.get("price").asLong * quantity),
                "receiveGift", "${text(gift, "name")} from ${text(user, "nickName")}")
        }
        if (outRoom) receivers.forEach { IMServiceStandIn.giftCard(uid, it, text(gift, "iconUrl"), quantity) } else {
        IMServiceStandIn.notifyRoom(roomId, NOTIFY_GIFT, mapOf(
            "fromUserId" to uid, "fromUserName" to text(user, "nickName"), "fromUserFace" to text(user, "faceImage"),
            "fromUserLevel" to RankServiceStandIn.level(uid, 1), "fromUserWealthLevel" to RankServiceStandIn.level(uid, 2), "giftId" to gift.get("id").asLong,
            "giftName" to text(gift, "name"), "giftCode" to text(gift, "code"), "welraTixUrl" to text(gift, "mediaUrl"),
            "giftIconUrl" to text(gift, "iconUrl"), "giftAnimationType" to gift.get("animationType").asInt,
            "giftOrderId" to orderIds.getAndIncrement(), "giftPrice" to gift.get("price").asLong, "giftQuantity" to quantity,
            "roomId" to roomId, "giftCurrencyType" to gift.get("currencyType").asInt, "roomAnimationLevel" to 0,
            "countryCode" to text(user, "countryCode"), "sendType" to call.request.get("sendType").asInt,
            "reduceType" to (call.request.get("reduceType")?.asInt ?: 1),
            "toUsers" to toUsers,
        ))
        PkServiceStandIn.gifted(roomId, gift.get("price").asLong * total)
        CalculatorServiceStandIn.gifted(roomId, uid, receivers, gift.get("price").asLong * quantity)
        FunServiceStandIn.gifted(roomId, uid, gift.get("price").asLong * total)
        RoomServiceStandIn.contributed(roomId, uid, gift.get("price").asLong * total)
        RoomServiceStandIn.received(roomId, receivers, quantity)
        }
        val account = WalletServiceStandIn.account(uid)
        return mapOf("success" to true, "snsUserAccount" to mapOf("id" to uid, "coins" to account.coins, "crystals" to account.crystals),
            "giftItemInfo" to left?.let { mapOf("count" to it, "imageUrl" to text(gift, "iconUrl")) })
    }
}
