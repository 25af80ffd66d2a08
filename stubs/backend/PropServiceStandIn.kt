// Stand-in for the backend's PropService (com.telvilia.appbase.repository.prop.PropService), part of the
// backend stand-in (Backend.kt): the store's props of its data file (catalog.json "props", in the shape of
// SysPropItem), bought with the buyer's coins or diamonds (WalletServiceStandIn) for the days of the price
// chosen, and each user's props (UserPropItem): one of a type in use at a time, put on and taken off; and
// custom room backgrounds, the buyer's own uploaded pictures bought for the days of a price (catalog.json
// "customBackgroundPrices"; there is no reviewer here, so a bought one is ready at once), renewed for a price's days
// and removed by their owner; and the store's unique ids
// (catalog.json "storeUniqueIds"), each sold once for coins, when it becomes its buyer's id (shortId), with the buyer's
// record of the ids bought (approved at once: there is no reviewer here) and the id the account had first.
package backend

import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object PropServiceStandIn : StandIn {
    /** The refusals of a purchase the balance does not cover, in diamonds or in coins (the store offers a top-up). */
    const val NOT_ENOUGH_DIAMONDS = 50052
    const val NOT_ENOUGH_COINS = 50053

    /** The refusal of a unique id that is sold already (the store then lists its ids again). */
    const val UNIQUE_ID_SOLD = 30092

    /** UserPropItem's status: in use, held, expired. */
    private const val IN_USE = 2
    private const val HELD = 3
    private const val EXPIRED = 4
    private const val DAY = 24 * 3600 * 1000L

    class Owned(val id: Long, val prop: com.google.gson.JsonObject, var expireAt: Long, var inUse: Boolean)

    /** Each user's props: user id to the props bought. */
    val owned = ConcurrentHashMap<Long, MutableList<Owned>>()
    private val ids = AtomicLong(1)

    private fun props() = Backend.catalog.getAsJsonArray("props").map { it.asJsonObject }

    private fun mine(uid: Long) = owned.getOrPut(uid) { mutableListOf() }

    /** The unique ids sold. */
    private val soldIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Each buyer's unique id orders (UniqueIdOrder), oldest first, and the id the account had before its first. */
    private val uniqueIdOrders = ConcurrentHashMap<Long, MutableList<Map<String, Any?>>>()
    private val originIds = ConcurrentHashMap<Long, String>()

    private fun storeUniqueId(id: String) =
        Backend.catalog.getAsJsonArray("storeUniqueIds").map { it.asJsonObject }.firstOrNull { it.get("uniqueId").asString == id }

    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/uniqueId/getStoreUniqueIdList" to { call ->
            call.user
            mapOf("storeUniqueIds" to Backend.catalog.getAsJsonArray("storeUniqueIds").map { it.asJsonObject }
                .filter { it.get("uniqueId").asString !in soldIds }.sortedBy { it.get("sort").asInt })
        },
        "payment/uniqueId/buyStoreUniqueId" to { call ->
            val user = call.user
            val id = call.text("uniqueId")
            val item = storeUniqueId(id) ?: throw ApiError(Backend.BAD_REQUEST, "no such unique id")
            val uid = user.get("id").asLong
            synchronized(soldIds) {
                if (id in soldIds) throw ApiError(UNIQUE_ID_SOLD, "sold")
                if (WalletServiceStandIn.account(uid).coins < item.get("price").asLong) throw ApiError(NOT_ENOUGH_COINS, "not enough coins")
                WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, BigDecimal.valueOf(-item.get("price").asLong), "buy", "ID $id")
                soldIds += id
                originIds.putIfAbsent(uid, user.get("shortId").asString)
                user.addProperty("shortId", id)
                val now = System.currentTimeMillis()
                uniqueIdOrders.getOrPut(uid) { mutableListOf() }.let { synchronized(it) { it += mapOf("id" to ids.getAndIncrement(), "userId" to uid, "orderType" to 1,
                    "uniqueId" to id, "uniqueIdLevel" to item.get("level").asInt, "payCoins" to item.get("price").asLong, "status" to 2,
                    "buyTime" to now, "expireAt" to now + item.get("expireIn").asLong) } }
            }
            mapOf("success" to true)
        },
        // Whether the unique id chosen is still on sale (the store's buy button asks before its pay sheet).
        "user/userinfo/checkStoreUniqueIdStatus" to { call ->
            call.user
            val id = call.text("uniqueId")
            val item = storeUniqueId(id) ?: throw ApiError(Backend.BAD_REQUEST, "no such unique id")
            if (id in soldIds) throw ApiError(UNIQUE_ID_SOLD, "sold")
            item
        },
        // The caller's unique id orders, newest first, with the id the account had first and the level of the one it has now.
        "payment/uniqueId/getStoreUniqueIdRecord" to { call ->
            val user = call.user
            val uid = user.get("id").asLong
            val orders = uniqueIdOrders[uid].orEmpty().let { synchronized(it) { it.reversed() } }
            mapOf("uniqueIdLevel" to (storeUniqueId(user.get("shortId").asString)?.get("level")?.asInt ?: 0),
                "originUniqueId" to (originIds[uid] ?: user.get("shortId").asString), "uniqueIdOrderResultList" to orders)
        },
        "payment/prop/list" to { call ->
            call.user
            val type = call.text("propType").toInt()
            mapOf("propItems" to props().filter { it.get("type").asInt == type }, "defaultRoomBackground" to null)
        },
        "payment/prop/getLatestSysPropId" to { call -> call.user; mapOf("propId" to (props().maxOfOrNull { it.get("id").asLong } ?: 0)) },
        "payment/prop/sec/buy" to ::buy,
        "payment/prop/user/list" to ::userList,
        "payment/prop/takeOn" to { call -> wear(call, true) },
        "payment/prop/takeOff" to { call -> wear(call, false) },
        "payment/prop/background/custom/setting" to { call ->
            call.user
            mapOf("expireIn" to 0, "price" to 0, "renewPrice" to 0, "propPrices" to Backend.catalog.getAsJsonArray("customBackgroundPrices"), "renewDiscount" to 0)
        },
        "payment/prop/sec/background/custom/buy" to ::buyCustom,
        "payment/prop/sec/background/custom/renew" to ::renewCustom,
        // One of the caller's props as it stands now (my props' renew asks it for the expiry).
        "payment/prop/user/get" to { call ->
            val uid = call.user.get("id").asLong
            val id = call.text("userPropId").toLong()
            val list = mine(uid)
            val item = synchronized(list) { list.firstOrNull { it.id == id } } ?: throw ApiError(Backend.BAD_REQUEST, "no such prop of yours")
            mapOf("userProp" to row(uid, item, item.prop.get("type").asInt, System.currentTimeMillis()))
        },
        // A custom background as it stands now (the room theme's own backgrounds ask it for the one in use).
        "payment/prop/background/user/get" to { call ->
            call.user
            val id = call.text("userPropId").toLong()
            val (owner, item) = customById(id) ?: throw ApiError(Backend.BAD_REQUEST, "no such background")
            val left = item.expireAt - System.currentTimeMillis()
            mapOf("userProp" to mapOf("id" to item.id, "userId" to owner, "propType" to 3, "propId" to item.id, "propIconUrl" to item.iconUrl,
                "propMediaUrl" to item.mediaUrl, "expireIn" to maxOf(0, left), "expireAt" to item.expireAt))
        },
        // The caller removes a custom background of theirs (the theme page offers it for an expired one).
        "payment/prop/removeUserProp" to { call ->
            val uid = call.user.get("id").asLong
            val id = call.text("userPropId").toLong()
            val list = custom[uid] ?: throw ApiError(Backend.BAD_REQUEST, "no such background of yours")
            if (!synchronized(list) { list.removeIf { it.id == id } }) throw ApiError(Backend.BAD_REQUEST, "no such background of yours")
            mapOf("success" to true)
        },
    )

    /** The custom background [id] and its owner. */
    private fun customById(id: Long): Pair<Long, Custom>? =
        custom.entries.firstNotNullOfOrNull { (owner, list) -> synchronized(list) { list.firstOrNull { it.id == id } }?.let { owner to it } }

    /** A custom room background: a picture its buyer put up to the storage, held until [expireAt]. */
    class Custom(val id: Long, val iconUrl: String, val mediaUrl: String, var expireAt: Long)

    /** Each user's custom backgrounds, oldest first. */
    val custom = ConcurrentHashMap<Long, MutableList<Custom>>()

    /** Buys a custom background of a picture the storage holds, for the days of the price chosen, paid in coins. */
    private fun buyCustom(call: Call): Any {
        val uid = call.user.get("id").asLong
        val media = call.text("mediaUrl")
        if (!UploadServiceStandIn.objects.containsKey(media.substringAfter("https://${Backend.host}/"))) throw ApiError(Backend.BAD_REQUEST, "no such picture")
        val priceEnum = call.text("priceEnum").toInt()
        val price = Backend.catalog.getAsJsonArray("customBackgroundPrices").map { it.asJsonObject }
            .firstOrNull { it.get("priceEnum").asInt == priceEnum } ?: throw ApiError(Backend.BAD_REQUEST, "no such price")
        try {
            WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, BigDecimal.valueOf(-price.get("price").asLong), "buy", "Custom background")
        } catch (e: ApiError) {
            throw if (e.code == WalletServiceStandIn.NOT_ENOUGH) ApiError(NOT_ENOUGH_COINS, "balance too low") else e
        }
        val item = Custom(ids.getAndIncrement(), call.text("iconUrl"), media, System.currentTimeMillis() + price.get("day").asLong * DAY)
        custom.getOrPut(uid) { mutableListOf() }.let { synchronized(it) { it += item } }
        return mapOf("userPropId" to item.id)
    }

    /** Renews a custom background of the caller's for the days of the price chosen, paid in coins, from its expiry or, expired, from now. */
    private fun renewCustom(call: Call): Any {
        val uid = call.user.get("id").asLong
        val id = call.text("propId").toLong()
        val list = custom[uid] ?: throw ApiError(Backend.BAD_REQUEST, "no such background of yours")
        val item = synchronized(list) { list.firstOrNull { it.id == id } } ?: throw ApiError(Backend.BAD_REQUEST, "no such background of yours")
        val priceEnum = call.text("priceEnum").toInt()
        val price = Backend.catalog.getAsJsonArray("customBackgroundPrices").map { it.asJsonObject }
            .firstOrNull { it.get("priceEnum").asInt == priceEnum } ?: throw ApiError(Backend.BAD_REQUEST, "no such price")
        try {
            WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, BigDecimal.valueOf(-price.get("price").asLong), "buy", "Custom background renewed")
        } catch (e: ApiError) {
            throw if (e.code == WalletServiceStandIn.NOT_ENOUGH) ApiError(NOT_ENOUGH_COINS, "balance too low") else e
        }
        item.expireAt = maxOf(item.expireAt, System.currentTimeMillis()) + price.get("day").asLong * DAY
        return mapOf("userPropId" to item.id)
    }

    /** Buys the prop for the price chosen (its first without one): paid from the wallet, added to the buyer's props (or lengthened). */
    private fun buy(call: Call): Any {
        val uid = call.user.get("id").asLong
        val prop = props().firstOrNull { it.get("id").asLong == call.text("propId").toLong() } ?: throw ApiError(Backend.BAD_REQUEST, "no such prop")
        val prices = prop.getAsJsonArray("propPrices").map { it.asJsonObject }
        val priceEnum = call.request.get("priceEnum")?.takeIf { !it.isJsonNull }?.asInt
        val price = prices.firstOrNull { priceEnum == null || it.get("priceEnum").asInt == priceEnum } ?: throw ApiError(Backend.BAD_REQUEST, "no such price")
        val currency = prop.get("currencyType").asInt
        val list = mine(uid)
        synchronized(list) {
            try {
                WalletServiceStandIn.change(uid, currency, BigDecimal.valueOf(-price.get("price").asLong), "buy", prop.get("name").asString)
            } catch (e: ApiError) {
                throw if (e.code == WalletServiceStandIn.NOT_ENOUGH) ApiError(if (currency == WalletServiceStandIn.DIAMOND || currency == 0) NOT_ENOUGH_DIAMONDS else NOT_ENOUGH_COINS, "balance too low") else e
            }
            val now = System.currentTimeMillis()
            val days = price.get("day").asLong * DAY
            val held = list.firstOrNull { it.prop.get("id") == prop.get("id") }
            val item = held?.also { it.expireAt = maxOf(it.expireAt, now) + days } ?: Owned(ids.getAndIncrement(), prop, now + days, false).also { list += it }
            return mapOf("newUserProp" to mapOf("expireIn" to item.expireAt - now, "userPropId" to item.id))
        }
    }

    /** Gives [uid] the prop [propId] for [days] (a reward): added to the user's props (or lengthened). */
    fun give(uid: Long, propId: Long, days: Long) {
        val prop = props().first { it.get("id").asLong == propId }
        val list = mine(uid)
        synchronized(list) {
            val now = System.currentTimeMillis()
            val held = list.firstOrNull { it.prop.get("id") == prop.get("id") }
            if (held != null) held.expireAt = maxOf(held.expireAt, now) + days * DAY else list += Owned(ids.getAndIncrement(), prop, now + days * DAY, false)
        }
    }

    /** The props of a type that a user (the caller without one) holds, newest first. */
    private fun userList(call: Call): Any {
        val me = call.user.get("id").asLong
        val uid = call.request.get("userId")?.takeIf { !it.isJsonNull }?.asLong ?: me
        val type = call.text("propType").toInt()
        val now = System.currentTimeMillis()
        val list = mine(uid)
        val items = synchronized(list) { list.filter { it.prop.get("type").asInt == type }.reversed() }.map { row(uid, it, type, now) }
        return mapOf("userPropItems" to items, "renewPropPrices" to null, "renewDisCount" to 0, "defaultCustomRoomBackground" to null)
    }

    /** [o], a prop of [uid] of the store's [type], as UserPropItem. */
    private fun row(uid: Long, o: Owned, type: Int, now: Long): Map<String, Any?> {
        val p = o.prop
        return mapOf(
            "id" to o.id, "userId" to uid, "propType" to (p.get("propType")?.asInt ?: type), "propId" to p.get("id").asLong, "propName" to p.get("name").asString,
            "propIconUrl" to p.get("iconUrl").asString, "propMediaUrl" to p.get("mediaUrl").asString, "propAnimationType" to p.get("animationType").asInt,
            "expireIn" to maxOf(0, o.expireAt - now), "expireAt" to o.expireAt, "status" to (if (o.expireAt <= now) EXPIRED else if (o.inUse) IN_USE else HELD),
            "propSourceType" to 1, "count" to 1, "cardType" to (p.get("cardType")?.asInt ?: 0), "currencyType" to p.get("currencyType").asInt, "expireType" to 1, "extraJson" to p.get("extra")?.toString(),
            "renewPropPrices" to p.get("propPrices"),
        )
    }

    /** Puts a held prop on (the one of its type worn before comes off) or takes it off; an expired one is not put on. */
    private fun wear(call: Call, on: Boolean): Any {
        val uid = call.user.get("id").asLong
        val id = call.text("userPropId").toLong()
        val list = mine(uid)
        synchronized(list) {
            val item = list.firstOrNull { it.id == id } ?: throw ApiError(Backend.BAD_REQUEST, "no such prop of yours")
            val now = System.currentTimeMillis()
            if (on && item.expireAt <= now) throw ApiError(Backend.BAD_REQUEST, "the prop has expired")
            if (on) list.filter { it.prop.get("type") == item.prop.get("type") }.forEach { it.inUse = false }
            item.inUse = on
            return mapOf("expireIn" to maxOf(0, item.expireAt - now), "userPropId" to item.id)
        }
    }
}
