// Stand-in for the backend's JaltaRexService (com.telvilia.chatroom.repository.jaltarex.JaltaRexService), part of the
// backend stand-in (Backend.kt): the super seat. A user buys its privilege (PrivilegeServiceStandIn's list) for one of
// its prices' days, paid in coins from the wallet (refused without them), which adds those days to the time they hold
// it; a user who holds it, or whose nobility (SydatroServiceStandIn) reaches the data file's freeUseJaltaRexSydatroLevel,
// turns their super seat on or off.
package backend

import java.util.concurrent.ConcurrentHashMap

object JaltaRexServiceStandIn : StandIn {
    const val DAY = 24 * 3600 * 1000L
    /** ChangeJaltaRexStatusReq's event types: use, cancel (the room's super seat dialog sends 0 for it). */
    const val USE = 1
    const val CANCEL = 2

    /** Until when each user holds each privilege they bought: "user/privilege id" to the time it ends. */
    private val bought = ConcurrentHashMap<String, Long>()
    /** The users whose super seat is on. */
    private val on: MutableSet<Long> = ConcurrentHashMap.newKeySet()

    /** How long [uid] still holds privilege [id], in milliseconds (-1: not held, which hides the dialog's countdown). */
    fun heldFor(uid: Long, id: Long): Long = ((bought["$uid/$id"] ?: 0L) - System.currentTimeMillis()).takeIf { it > 0 } ?: -1L

    private fun sydatroLevel(uid: Long): Int =
        SydatroServiceStandIn.held[uid]?.takeIf { it.expireAt > System.currentTimeMillis() }?.tier?.get("level")?.asInt ?: 0

    /** Whether [uid] may use the super seat: its privilege held, or a nobility at the free level. */
    private fun mayUse(uid: Long) = sydatroLevel(uid) >= Backend.catalog.get("freeUseJaltaRexSydatroLevel").asInt ||
        PrivilegeServiceStandIn.privileges().filter { it.get("type").asInt == SUPER_SEAT }.any { heldFor(uid, it.get("id").asLong) > 0 }

    /** GetSystemPrivilegeListReq's privilege type of the super seat. */
    const val SUPER_SEAT = 16

    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/getJaltaRexStatus" to { call ->
            val uid = call.user.get("id").asLong
            mapOf("openJaltaRex" to (uid in on && mayUse(uid)), "freeUseJaltaRexSydatroLevel" to Backend.catalog.get("freeUseJaltaRexSydatroLevel").asInt,
                "currentSydatroLevel" to sydatroLevel(uid))
        },
        "broadcast/room/changeJaltaRexStatus" to { call ->
            val uid = call.user.get("id").asLong
            when (call.text("eventType").toInt()) {
                USE -> if (mayUse(uid)) on += uid else throw ApiError(RoomServiceStandIn.NOT_ALLOWED, "the super seat is not held")
                CANCEL, 0 -> on -= uid
                else -> throw ApiError(Backend.BAD_REQUEST, "no such event type")
            }
            mapOf("success" to true)
        },
        // The privilege bought for the price of its days, in coins.
        "payment/privilege/buyPrivilege" to { call ->
            val uid = call.user.get("id").asLong
            val id = call.text("privilegeId").toLong()
            val day = call.text("day").toInt()
            val privilege = PrivilegeServiceStandIn.privileges().firstOrNull { it.get("id").asLong == id } ?: throw ApiError(Backend.BAD_REQUEST, "no such privilege")
            val price = privilege.getAsJsonArray("privilegePrices").map { it.asJsonObject }.firstOrNull { it.get("day").asInt == day }
                ?: throw ApiError(Backend.BAD_REQUEST, "no price for $day days")
            WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, java.math.BigDecimal.valueOf(-price.get("price").asLong), "buy",
                privilege.get("displayName").asString)
            bought.merge("$uid/$id", System.currentTimeMillis() + day * DAY) { until, _ -> maxOf(until, System.currentTimeMillis()) + day * DAY }
            mapOf("success" to true)
        },
    )
}
