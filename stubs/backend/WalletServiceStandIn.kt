// Stand-in for the backend's WalletService (com.telvilia.appbase.repository.wallet.WalletService), part of
// the backend stand-in (Backend.kt): each user's account (coins, crystals, diamonds) kept in memory, with a
// bill line for every change. It changes only by what the app asks here (daily check-in, diamonds to
// coins, a charge order the billing paid) and by the other stand-ins that take or pay (charge/pay: gifts,
// task rewards). New accounts hold nothing until the answer that shows them their new-user rewards hands
// these over, once, within their new-user days (coins into the account, gifts into the bag); the charge
// products, check-in and new-user rewards and the exchange rate are in catalog.json ("wallet").
package backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object WalletServiceStandIn : StandIn {
    /** The refusal of a payment the balance does not cover (the app shows it as too low a balance). */
    const val NOT_ENOUGH = 50173

    /** The refusal of a second charge of one order (the app then only consumes the purchase). */
    const val CHARGED = 50029

    /** Currency types of the bills (CurrencyWaterBillItem): crystals, coins, diamonds. */
    const val CRYSTAL = 0
    const val COIN = 1
    const val DIAMOND = 2

    /** A bill line; [room]: the room a gift was sent in (the room's contribution ranking, RankServiceStandIn). */
    class Bill(val id: Long, val kind: String, val currency: Int, val delta: BigDecimal, val after: BigDecimal, val title: String, val content: String, val order: Long, val at: Long, val room: String = "")

    class Account {
        val amounts = mutableMapOf(CRYSTAL to BigDecimal.ZERO, COIN to BigDecimal.ZERO, DIAMOND to BigDecimal.ZERO)
        val bills = mutableListOf<Bill>()
        val checkIns = mutableListOf<LocalDate>()
        val coins: Long get() = synchronized(this) { amounts.getValue(COIN).toLong() }
        val crystals: Long get() = synchronized(this) { amounts.getValue(CRYSTAL).toLong() }
    }

    class Order(val id: Long, val user: Long, val product: JsonObject, var paid: Boolean = false)

    val accounts = ConcurrentHashMap<Long, Account>()
    val orders = ConcurrentHashMap<Long, Order>()
    private val ids = AtomicLong(1)

    private val wallet: JsonObject get() = Backend.catalog.getAsJsonObject("wallet")

    fun account(uid: Long): Account = accounts.getOrPut(uid) { Account() }

    fun amount(uid: Long, currency: Int): BigDecimal = account(uid).let { synchronized(it) { it.amounts.getValue(currency) } }

    /**
     * Adds [delta] (negative: takes) of [currency] to [uid]'s account with its bill line ([kind]: "charge",
     * "sendGift", "receiveGift", "exchange" (diamonds out), "exchanged" (coins in), "checkIn", "task", "buy",
     * ...); refuses with [NOT_ENOUGH] when it would go below zero. Returns the amount after.
     */
    fun change(uid: Long, currency: Int, delta: BigDecimal, kind: String, title: String, content: String = "", order: Long = 0, room: String = ""): BigDecimal {
        val account = account(uid)
        synchronized(account) {
            val after = account.amounts.getValue(currency) + delta
            if (after.signum() < 0) throw ApiError(NOT_ENOUGH, "balance too low")
            account.amounts[currency] = after
            account.bills += Bill(ids.getAndIncrement(), kind, currency, delta, after, title, content, order, System.currentTimeMillis(), room)
            return after
        }
    }

    /** Takes [coins] and [crystals] from [uid] for a gift sent (in [room]), both or neither; refuses with [NOT_ENOUGH]. */
    fun charge(uid: Long, coins: Long, crystals: Long, room: String = "") {
        val account = account(uid)
        synchronized(account) {
            if (account.coins < coins || account.crystals < crystals) throw ApiError(NOT_ENOUGH, "balance too low")
            if (coins > 0) change(uid, COIN, BigDecimal.valueOf(-coins), "sendGift", "Gift sent", room = room)
            if (crystals > 0) change(uid, CRYSTAL, BigDecimal.valueOf(-crystals), "sendGift", "Gift sent", room = room)
        }
    }

    /** Pays [amount] of [currency] to [uid] for [title] (a reward, a gift received). */
    fun pay(uid: Long, currency: Int, amount: Long, kind: String, title: String) {
        change(uid, currency, BigDecimal.valueOf(amount), kind, title)
    }

    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/wallet/getUserAccountInfo" to ::accountInfo,
        "payment/wallet/getChargeProductList" to { call -> call.user; mapOf("chargeProducts" to wallet.get("chargeProducts")) },
        "payment/wallet/sec/createChargeOrder" to ::createOrder,
        "payment/wallet/sec/doCharge" to ::doCharge,
        "payment/wallet/getUnreportedChargeOrder" to { call -> call.user; mapOf("userChargeThirdOrders" to emptyList<Any>()) },
        "payment/wallet/getRechargeReward" to { call -> call.user; mapOf("activityUrl" to "", "rewardType" to 0) },
        "payment/wallet/getDiamondToCoinExchangePercentage" to { call -> call.user; mapOf("exchangePercentage" to wallet.get("diamondToCoinPercentage")) },
        "payment/wallet/getExchangeDiamondToCoinSwitch" to { call -> call.user; mapOf("salarySettleLimitExchange" to false, "salarySettleLimitTime" to 0) },
        "payment/wallet/sec/exchangeDiamondToCoin" to ::exchange,
        "payment/wallet/getBillListMaxMonth" to { call -> call.user; mapOf("maxQueryBillListMonthAgo" to wallet.get("billMonths").asInt) },
        "payment/wallet/getBillTotalByMonthKey" to ::totals,
        "payment/wallet/getCoinWaterBill" to { bills(it) { b -> b.currency == COIN } },
        "payment/wallet/getCrystalWaterBill" to { bills(it) { b -> b.currency == CRYSTAL } },
        "payment/wallet/getDiamondWaterBill" to { bills(it) { b -> b.currency == DIAMOND } },
        "payment/wallet/getChargeCoinWaterBill" to { bills(it) { b -> b.kind == "charge" } },
        "payment/wallet/getSendGiftBill" to { bills(it) { b -> b.kind == "sendGift" } },
        "payment/wallet/getReceiveGiftBill" to { bills(it) { b -> b.kind == "receiveGift" } },
        "payment/wallet/hasCheckedIn" to { call -> checkIns(uid(call)) + newUserReward(uid(call), call.request.get("needFetch")?.asBoolean == true) },
        "payment/wallet/checkIn" to ::checkIn,
        "payment/wallet/getCrystalLuckyWheelAccountData" to { call ->
            mapOf("userAccountCrystal" to account(uid(call)).crystals, "userRemainingLuckyWheelTimes" to 0)
        },
    )

    private fun today() = LocalDate.now(ZoneId.systemDefault())

    /** When [uid]'s new-user days end: the data file's newUserDays from the account's making (none for an account without one). */
    fun newUserUntil(uid: Long): Long =
        (Backend.users[uid]?.get("createDate")?.asLong ?: 0L).let { if (it == 0L) 0L else it + wallet.get("newUserDays").asLong * 86_400_000L }

    /** The users whose new-user rewards were handed over. */
    private val newUserRewarded: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /**
     * Whether [uid] is a new user and has the data file's new-user rewards still to get; when the answer [shows] them (the
     * main screen's fetch), they are handed over then, once: coins into the account, gifts (a giftId) into the bag.
     */
    private fun newUserReward(uid: Long, shows: Boolean): Map<String, Any?> {
        val newUser = System.currentTimeMillis() < newUserUntil(uid)
        val rewards = wallet.getAsJsonArray("newUserRewards").map { it.asJsonObject }
        val has = newUser && uid !in newUserRewarded
        if (has && shows && newUserRewarded.add(uid)) for (r in rewards) {
            val gift = r.get("giftId")?.asLong
            if (gift == null) pay(uid, r.get("currencyType").asInt, r.get("count").asLong, "newUser", r.get("displayTitle").asString)
            else GiftServiceStandIn.bags.computeIfAbsent(uid) { ConcurrentHashMap() }.merge(gift, r.get("count").asLong, Long::plus)
        }
        val reception = RoomServiceStandIn.rooms.values.firstOrNull { it.get("receptionRoom")?.asBoolean == true }
        return mapOf("hasNewUserReward" to has, "newUser" to newUser, "userNewUserRewards" to rewards,
            "receptionRoomId" to reception?.get("roomId")?.asString)
    }

    /**
     * The days of the caller's running check-in streak (a day missed starts it again; a full week too), and
     * the week's rewards with the ones the streak got.
     */
    private fun checkIns(uid: Long): Map<String, Any> {
        val account = account(uid)
        val days = synchronized(account) { account.checkIns.toList() }
        var streak = 0
        var day = if (days.lastOrNull() == today()) today() else today().minusDays(1)
        while (day in days) { streak++; day = day.minusDays(1) }
        val rewards = wallet.getAsJsonArray("checkInRewards").map { it.asJsonObject }
        val got = if (streak == 0) 0 else (streak - 1) % rewards.size + 1
        return mapOf("hasCheckedIn" to (days.lastOrNull() == today()), "userCheckInRewards" to rewards.mapIndexed { i, r ->
            mapOf("currencyType" to r.get("currencyType").asInt, "count" to r.get("count").asLong, "index" to i, "hasGot" to (i < got), "iconUrl" to r.get("iconUrl")?.asString)
        })
    }

    /** Today's check-in: the streak's next reward is paid; a second check-in the same day is not taken. */
    private fun checkIn(call: Call): Any {
        val uid = uid(call)
        val account = account(uid)
        synchronized(account) {
            val before = checkIns(uid)
            if (before["hasCheckedIn"] == true) return mapOf("checkInSuccess" to false, "userCheckInRewards" to before["userCheckInRewards"])
            account.checkIns += today()
            @Suppress("UNCHECKED_CAST")
            val rewards = checkIns(uid)["userCheckInRewards"] as List<Map<String, Any?>>
            val reward = rewards.last { it["hasGot"] == true }
            pay(uid, reward["currencyType"] as Int, reward["count"] as Long, "checkIn", "Check-in day ${(reward["index"] as Int) + 1}")
            return mapOf("checkInSuccess" to true, "userCheckInRewards" to rewards)
        }
    }

    private fun uid(call: Call) = call.user.get("id").asLong

    private fun accountInfo(call: Call): Any {
        val uid = uid(call)
        return mapOf(
            "coins" to amount(uid, COIN).toLong(), "crystals" to amount(uid, CRYSTAL).toLong(),
            "diamonds" to amount(uid, DIAMOND).toDouble(), "forbidDiamondsExchangeCoins" to false,
        )
    }

    private fun createOrder(call: Call): Any {
        val uid = uid(call)
        val productId = call.text("productId").toLong()
        val product = wallet.getAsJsonArray("chargeProducts").map { it.asJsonObject }.firstOrNull { it.get("id").asLong == productId }
            ?: throw ApiError(Backend.BAD_REQUEST, "no such product")
        val order = Order(ids.getAndIncrement(), uid, product)
        orders[order.id] = order
        return mapOf("orderId" to order.id, "userId" to uid, "limitPrice" to "")
    }

    /**
     * The app reports a purchase the billing answered paid: the order's coins (and bonus) are paid, once,
     * only for the caller's own order that carries the billing's purchase token.
     */
    private fun doCharge(call: Call): Any {
        val uid = uid(call)
        val order = orders[call.text("orderId").toLong()]?.takeIf { it.user == uid } ?: throw ApiError(Backend.BAD_REQUEST, "no such order")
        val token = call.request.getAsJsonObject("googleParameter")?.get("token")?.asString
        if (token.isNullOrEmpty()) throw ApiError(Backend.BAD_REQUEST, "the purchase is not paid")
        synchronized(order) {
            if (order.paid) throw ApiError(CHARGED, "the order was charged before")
            order.paid = true
            val coins = order.product.get("containsCoins").asLong + order.product.get("bonusCoins").asLong
            change(uid, COIN, BigDecimal.valueOf(coins), "charge", order.product.get("name").asString, order = order.id)
        }
        return mapOf("coinsAfterCharge" to amount(uid, COIN).toLong(), "shortId" to call.user.get("shortId").asString)
    }

    /** Diamonds to coins at the catalog's rate (coins a diamond), whole coins only. */
    private fun exchange(call: Call): Any {
        val uid = uid(call)
        val diamonds = call.text("exchangeDiamondCount").toLong()
        if (diamonds <= 0) throw ApiError(Backend.BAD_REQUEST, "nothing to exchange")
        val coins = BigDecimal.valueOf(diamonds).multiply(wallet.get("diamondToCoinPercentage").asBigDecimal).toLong()
        val account = account(uid)
        synchronized(account) {
            change(uid, DIAMOND, BigDecimal.valueOf(-diamonds), "exchange", "Exchange")
            change(uid, COIN, BigDecimal.valueOf(coins), "exchanged", "Exchange")
        }
        return mapOf("coinsAfterExchange" to amount(uid, COIN).toLong(), "diamondsAfterExchange" to amount(uid, DIAMOND).toDouble())
    }

    /** A bill's month as the app names it ("2026-12"). */
    private fun month(at: Long): String = java.time.Instant.ofEpochMilli(at).atZone(ZoneId.systemDefault()).let { "${it.year}-${it.monthValue}" }

    private fun monthIndex(key: String) = key.split("-").let { it[0].toInt() * 12 + it[1].toInt() }

    /**
     * The bills of the month asked and the months before it, newest first, 20 a page after the id given;
     * a diamond balance is told in hundredths.
     */
    private fun bills(call: Call, keep: (Bill) -> Boolean): Any {
        val account = account(uid(call))
        val month = monthIndex(call.text("monthKey"))
        val after = call.request.get("dataId")?.asLong ?: 0L
        val list = synchronized(account) { account.bills.toList() }.reversed()
            .filter { keep(it) && monthIndex(month(it.at)) <= month && (after == 0L || it.id < after) }.take(20)
        return mapOf("billItems" to list.map {
            mapOf(
                "accountAmount" to (if (it.currency == DIAMOND) it.after.movePointRight(2) else it.after).toLong(), "chargeOrderId" to it.order, "createDate" to java.time.Instant.ofEpochMilli(it.at).toString(),
                "delta" to it.delta, "id" to it.id, "monthKey" to month(it.at), "title" to it.title, "content" to it.content,
                "iconUrl" to "", "showType" to 1, "currencyType" to it.currency,
            )
        })
    }

    /** The month's totals per currency of the bill kind asked (GetBillTotalByMonthKeyReq's types). */
    private fun totals(call: Call): Any {
        val account = account(uid(call))
        val month = call.text("monthKey")
        val type = call.text("type").toInt()
        val keep: (Bill) -> Boolean = when (type) {
            1 -> { b -> b.currency == DIAMOND }
            2 -> { b -> b.currency == COIN }
            3 -> { b -> b.currency == CRYSTAL }
            4 -> { b -> b.kind == "charge" }
            5 -> { b -> b.kind == "sendGift" }
            else -> { b -> b.kind == "receiveGift" }
        }
        val list = synchronized(account) { account.bills.toList() }.filter { keep(it) && month(it.at) == month }
        return mapOf("billTotals" to list.groupBy { it.currency }.map { (currency, bills) ->
            mapOf("currencyType" to currency, "delta" to bills.fold(BigDecimal.ZERO) { sum, b -> sum + b.delta })
        })
    }
}
