// Stand-in for the backend's BelriLorService (com.telvilia.chatroom.repository.belrilor.BelriLorService), part of the
// backend stand-in (Backend.kt): the lucky gifts' draw and records. Each send of a lucky gift (catalog.json "luckyGifts",
// through GiftServiceStandIn) draws a multiple of its price from the data file's "luckyAwardMultiples", pays the coins
// won into the sender's wallet (WalletServiceStandIn), and keeps the send as one of the sender's records, listed
// a page at a time from the newest; a win is heard by the room (its fun notice), where the sender sees it as tips.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object BelriLorServiceStandIn : StandIn {
    private const val PAGE = 20
    private val ids = AtomicLong(1)

    /** Each sender's lucky gift records (UserBelriLorRecord), oldest first. */
    val records = ConcurrentHashMap<Long, CopyOnWriteArrayList<Map<String, Any?>>>()

    /** [uid] sent [gift] × [quantity] in [roomId] to [receivers] (sendType [sendType]): the draw, paid and recorded. */
    fun sent(uid: Long, roomId: String, gift: JsonObject, quantity: Long, sendType: Int, receivers: List<Long>) {
        val multiples = Backend.catalog.getAsJsonArray("luckyAwardMultiples").map { it.asLong }
        val rate = multiples[Backend.random.nextInt(multiples.size)]
        val award = gift.get("price").asLong * quantity * rate
        if (award > 0) WalletServiceStandIn.pay(uid, WalletServiceStandIn.COIN, award, "luckyGift", "Lucky gift award")
        val to = receivers.singleOrNull()?.let { Backend.users[it] }
        fun text(u: JsonObject?, f: String) = u?.get(f)?.takeIf { !it.isJsonNull }?.asString
        // A win reaches the room as its fun notice (type 51) of a lucky gift (funType 6), whose result tips the sender sees.
        if (award > 0) FunServiceStandIn.funNotice(roomId, uid, 6, mapOf("roomId" to roomId, "userId" to uid, "userBelriLorResult" to mapOf("award" to award,
            "belriLorResults" to listOf(mapOf("coins" to award, "count" to quantity, "rate" to rate)))))
        records.computeIfAbsent(uid) { CopyOnWriteArrayList() } += mapOf(
            "id" to ids.getAndIncrement(), "awardCoins" to award, "giftIconUrl" to text(gift, "iconUrl"), "giftName" to text(gift, "name"),
            "giftPrice" to gift.get("price").asLong, "roomId" to roomId, "sendDate" to java.time.Instant.now().toString(),
            "sendType" to sendType, "toUserId" to receivers.singleOrNull(), "toUserShortId" to text(to, "shortId"),
            "toUserNickName" to text(to, "nickName"), "toUserCount" to receivers.size.toLong(), "delta" to quantity)
    }

    override val routes = mapOf<String, (Call) -> Any?>(
        // The caller's newest records (no lastId, or 0), then those older than lastId, the app's next key: the first
        // record of the page it had, so each page lists its records from the oldest.
        "broadcast/room/fun/belriLor/getUserBelriLorRecord" to { call ->
            val last = call.request.get("lastId")?.takeIf { !it.isJsonNull }?.asLong?.takeIf { it > 0 } ?: Long.MAX_VALUE
            mapOf("userBelriLorList" to records[call.user.get("id").asLong].orEmpty().filter { (it["id"] as Long) < last }.takeLast(PAGE))
        },
    )
}
