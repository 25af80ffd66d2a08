// Stand-in for the backend's SydatroService (com.telvilia.appbase.repository.sydatro.SydatroService), part of the
// backend stand-in (Backend.kt): the nobility tiers of its data file (catalog.json "sydatros", each with its
// privileges), bought from the buyer's coins (WalletServiceStandIn) for the tier's days; a user holds one tier at a
// time. Against the one held, a tier is opened (none held), renewed (the one held, at its renewal price, the days
// added), upgraded (a higher one, its price less the value of the days left) or not offered (a lower one); a tier
// above the user's level is refused. It also answers UserService's getUserProfile (the Me tab's summary: the tier
// held, the super nobility level the month's points reached (a point a coin charged this month; the levels are the
// data file's "superSydatros") with the points to the next, and whether the user has yet to make a first charge).
package backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap

object SydatroServiceStandIn : StandIn {
    /** The refusal of a tier whose user level the buyer has not reached. */
    const val LEVEL_TOO_LOW = 50082
    private const val DAY = 24 * 3600 * 1000L

    class Held(val tier: JsonObject, val expireAt: Long)

    /** Each user's tier held: user id to the tier and when it ends. */
    val held = ConcurrentHashMap<Long, Held>()

    private fun tiers() = Backend.catalog.getAsJsonArray("sydatros").map { it.asJsonObject }

    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/sydatro/getSystemSydatroList" to { call -> list(call.user.get("id").asLong) },
        "payment/sydatro/buySydatro" to ::buy,
    )

    private fun current(uid: Long, now: Long) = held[uid]?.takeIf { it.expireAt > now }

    /** How [tier] is bought against the tier [mine] held (SydatroModel's buy types 1 to 4), and what it costs. */
    private fun offer(tier: JsonObject, mine: Held?, now: Long): Pair<Int, Long> {
        val price = tier.get("price").asLong
        if (mine == null) return 1 to price
        if (mine.tier.get("id") == tier.get("id")) return 2 to tier.get("renewPrice").asLong
        if (tier.get("level").asInt < mine.tier.get("level").asInt) return 4 to price
        val left = mine.tier.get("price").asLong * (mine.expireAt - now) / (mine.tier.get("days").asLong * DAY)
        return 3 to maxOf(0, price - left)
    }

    private fun model(tier: JsonObject, mine: Held?, now: Long): Map<String, Any?> {
        val (buyType, cost) = offer(tier, mine, now)
        val privileges = tier.getAsJsonArray("privileges").map { it.asJsonObject.deepCopy().apply { addProperty("expireIn", 0); addProperty("level", tier.get("level").asInt) } }
        return mapOf(
            "id" to tier.get("id").asLong, "level" to tier.get("level").asInt, "displayName" to tier.get("displayName").asString,
            "displayMemo" to tier.get("displayMemo").asString, "iconUrl" to tier.get("iconUrl").asString, "price" to tier.get("price").asLong,
            "renewPrice" to tier.get("renewPrice").asLong, "actualPrice" to cost, "buyType" to buyType, "expireIn" to tier.get("days").asLong * DAY,
            "privileges" to privileges, "inUseSydatroExpireIn" to mine?.takeIf { it.tier.get("id") == tier.get("id") }?.let { it.expireAt - now },
        )
    }

    private fun list(uid: Long): Any {
        val now = System.currentTimeMillis()
        val mine = current(uid, now)
        return mapOf("aristocracies" to tiers().map { model(it, mine, now) }, "inUseSydatro" to mine?.let { model(it.tier, mine, now) })
    }

    /** Buys the tier asked for, as [offer] prices it against the one held; the coins are taken from the wallet. */
    private fun buy(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        val tier = tiers().firstOrNull { it.get("id").asLong == call.text("sydatroId").toLong() } ?: throw ApiError(Backend.BAD_REQUEST, "no such tier")
        if ((user.get("level")?.takeIf { !it.isJsonNull }?.asInt ?: 0) < tier.get("userLevel").asInt) throw ApiError(LEVEL_TOO_LOW, "level too low")
        synchronized(held) {
            val now = System.currentTimeMillis()
            val mine = current(uid, now)
            val (buyType, cost) = offer(tier, mine, now)
            if (buyType == 4) throw ApiError(Backend.BAD_REQUEST, "a lower tier than the one held")
            WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, BigDecimal.valueOf(-cost), "buySydatro", tier.get("displayName").asString)
            held[uid] = Held(tier, (if (buyType == 2) mine!!.expireAt else now) + tier.get("days").asLong * DAY)
        }
        return mapOf("success" to true)
    }

    /** [uid]'s super nobility: the level this month's points reached (0: none), until the month ends, and the points to the next level. */
    private fun superProfile(uid: Long): Map<String, Any?> {
        val month = java.time.LocalDate.now().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault())
        val account = WalletServiceStandIn.account(uid)
        val points = synchronized(account) { account.bills.filter { it.kind == "charge" && it.at >= month.toInstant().toEpochMilli() }.sumOf { it.delta.toLong() } }
        val levels = Backend.catalog.getAsJsonArray("superSydatros").map { it.asJsonObject }
        val at = levels.lastOrNull { points >= it.get("points").asLong }
        val next = levels.firstOrNull { points < it.get("points").asLong }
        return mapOf("sydatroId" to (at?.get("level")?.asLong ?: 0L), "level" to (at?.get("level")?.asInt ?: 0),
            "expireIn" to (if (at == null) 0L else month.plusMonths(1).toInstant().toEpochMilli() - System.currentTimeMillis()),
            "pointDifference" to (next?.get("points")?.asLong?.minus(points) ?: 0L), "iconUrl" to at?.get("iconUrl")?.asString)
    }

    /** UserService's getUserProfile: the caller's tier held (none: null), super nobility, and no agent functions. */
    fun userProfile(call: Call): Any {
        val user = call.user
        val uid = user.get("id").asLong
        val now = System.currentTimeMillis()
        val mine = current(uid, now)
        return mapOf(
            "userSydatroProfile" to mine?.let {
                mapOf("sydatroId" to it.tier.get("id").asLong, "level" to it.tier.get("level").asInt, "expireIn" to it.expireAt - now, "iconUrl" to it.tier.get("iconUrl").asString)
            },
            "userSuperSydatroProfile" to superProfile(uid),
            "firstCharge" to WalletServiceStandIn.orders.values.none { it.user == uid && it.paid },
            "userIsAnchor" to false, "mark" to (user.get("mark")?.takeIf { !it.isJsonNull }?.asLong ?: 0L), "cashFunction" to false,
            "userIsGoldAgent" to false, "agentCoinRoleType" to 0, "cashOrderFunction" to false, "coinAgentCashOrderPermission" to false,
            "canBuyCoin" to false, "agentCoinTradeEnabled" to false,
        )
    }
}
