// Stand-in for the backend's ValnoToService (com.telvilia.chatroom.repository.valnoto.ValnoToService), part of the
// backend stand-in (Backend.kt): room lucky bags. A user fills one from the offers of the data file (catalog.json
// "valnoTo"): its coins are taken from the sender's account (WalletServiceStandIn) and split into shares; the room
// (a world bag: every room) hears of it as the server's lucky bag notification (IMServiceStandIn.notifyRoom, type 15);
// once its wait is over each user may open it once and gets a share, paid into their account, until none is left.
package backend

import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object ValnoToServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/fun/valnoTo/getValnoToConfig" to ::config,
        "broadcast/room/fun/valnoTo/createValnoTo" to ::create,
        "broadcast/room/fun/valnoTo/getRoomValnoToList" to ::list,
        "broadcast/room/fun/valnoTo/getValnoToResult" to { call -> result(bag(call), call.user.get("id").asLong) },
        "broadcast/room/fun/valnoTo/openValnoTo" to ::open,
    )

    const val NOTIFY_VALNO_TO = 15
    const val WORLD = 3
    /** The refusals the app tells apart: too few coins; the bag is emptied, gone, of another room, opened already. */
    const val NOT_ENOUGH_COINS = 50152
    const val FINISHED = 50149
    const val NOT_EXISTS = 50150
    const val OPENED = 50151
    const val NOT_MATCH = 50155

    /** One bag: its sender, offer, the time it opens, and the shares left and taken (user id to coins). */
    class Bag(val id: Long, val roomId: String, val sender: Long, val type: Int, val amount: Long, val number: Int,
              val greeting: String, val openAt: Long) {
        var left = amount
        val taken = LinkedHashMap<Long, Long>()
    }

    val bags = ConcurrentHashMap<Long, Bag>()
    private val ids = AtomicLong(1)

    private val offers get() = Backend.catalog.getAsJsonObject("valnoTo")

    /** How long a new bag waits before it opens; unset: the data file's openInSeconds. */
    @Volatile
    var waitMillis: Long? = null

    private fun config(call: Call): Any {
        val types = call.request.getAsJsonArray("valnoToTypes")?.map { it.asInt }.orEmpty()
        return mapOf("roomValnoToConfig" to offers.get("room").takeIf { types.any { it != WORLD } },
            "worldValnoToConfig" to offers.get("world").takeIf { WORLD in types })
    }

    /** The sender's coins pay for a bag of one of the offered amounts and numbers; its room(s) hear of it. */
    private fun create(call: Call): Any {
        val uid = call.user.get("id").asLong
        val roomId = call.text("roomId")
        RoomServiceStandIn.room(roomId)
        val type = call.request.get("type").asInt
        val offer = offers.getAsJsonObject(if (type == WORLD) "world" else "room")
        val amount = call.request.get("amount").asLong
        val number = call.request.get("number").asInt
        if (offer.getAsJsonArray("coinsConfigList").none { it.asLong == amount } ||
            offer.getAsJsonArray("numberConfigList").none { it.asInt == number }) throw ApiError(Backend.BAD_REQUEST, "no such offer")
        try {
            WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, BigDecimal.valueOf(-amount), "luckyBag", "Lucky bag sent")
        } catch (e: ApiError) {
            throw ApiError(NOT_ENOUGH_COINS, "balance too low")
        }
        val bag = Bag(ids.getAndIncrement(), roomId, uid, type, amount, number, call.request.get("greeting")?.asString ?: "",
            System.currentTimeMillis() + (waitMillis ?: (offers.get("openInSeconds").asLong * 1000)))
        bags[bag.id] = bag
        for (room in if (type == WORLD) RoomServiceStandIn.rooms.keys.toList() else listOf(roomId)) {
            IMServiceStandIn.notifyRoom(room, NOTIFY_VALNO_TO, event(bag))
        }
        return mapOf("success" to true)
    }

    private fun list(call: Call): Any {
        val roomId = call.text("roomId")
        return mapOf("valnoToInfoList" to bags.values.filter { it.left > 0 && (it.roomId == roomId || it.type == WORLD) }
            .sortedBy { it.openAt }.map(::event))
    }

    /** The bag a request names: both of the app's callers put the bag's id in valnoToConfigId. */
    private fun bag(call: Call): Bag = bags[call.request.get("valnoToConfigId").asLong] ?: throw ApiError(NOT_EXISTS, "no such bag")

    /** The caller takes a share: a random part of what is left, all of it for the last share. */
    private fun open(call: Call): Any {
        val uid = call.user.get("id").asLong
        val bag = bag(call)
        if (bag.type != WORLD && bag.roomId != call.text("roomId")) throw ApiError(NOT_MATCH, "the bag is in another room")
        if (System.currentTimeMillis() < bag.openAt) throw ApiError(Backend.BAD_REQUEST, "the bag does not open yet")
        val share = synchronized(bag) {
            if (uid in bag.taken) throw ApiError(OPENED, "opened already")
            if (bag.left <= 0) throw ApiError(FINISHED, "no share left")
            val sharesLeft = bag.number - bag.taken.size
            val share = if (sharesLeft == 1) bag.left
                else 1 + Backend.random.nextInt((2 * bag.left / sharesLeft - 1).toInt().coerceAtLeast(1)).toLong()
            bag.left -= share
            bag.taken[uid] = share
            share
        }
        WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, share, "luckyBag", "Lucky bag opened")
        return mapOf("openValnoToInfo" to info(bag, share, uid))
    }

    private fun result(bag: Bag, uid: Long): Any = mapOf("valnoToInfo" to info(bag, bag.amount, uid),
        "valnoToResultInfos" to synchronized(bag) { bag.taken.keys.map { mapOf("userId" to it) } })

    private fun text(uid: Long, f: String) = Backend.users[uid]?.get(f)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** The bag as ValnoToInfo for [uid], with [amount] (the whole bag, or the share just opened); status 1: [uid] may open it,
     *  4: [uid] took its share, 5: none is left for [uid] (the detail shows its layout's text for a status it does not name). */
    private fun info(bag: Bag, amount: Long, uid: Long): Map<String, Any?> = mapOf(
        "valnoToId" to bag.id, "roomId" to bag.roomId, "userId" to bag.sender, "nickName" to text(bag.sender, "nickName"),
        "faceImage" to text(bag.sender, "faceImage"), "greetings" to bag.greeting, "amount" to amount, "number" to bag.number,
        "openIn" to maxOf(0, bag.openAt - System.currentTimeMillis()), "type" to bag.type,
        "status" to synchronized(bag) { if (uid in bag.taken) 4 else if (bag.left > 0) 1 else 5 })

    /** The bag as the room's notification (ValnoToEvent). */
    private fun event(bag: Bag): Map<String, Any?> = mapOf(
        "valnoToId" to bag.id, "roomId" to bag.roomId, "shortId" to (RoomServiceStandIn.rooms[bag.roomId]?.get("roomShortId")?.asString ?: ""),
        "userId" to bag.sender, "nickName" to text(bag.sender, "nickName"), "faceImage" to text(bag.sender, "faceImage"),
        "greetings" to bag.greeting, "amount" to bag.amount, "number" to bag.number, "type" to bag.type,
        "openAt" to bag.openAt, "openIn" to maxOf(0, bag.openAt - System.currentTimeMillis()))
}
