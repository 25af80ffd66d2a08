// Stand-in for the backend's ToppingCardService (topping.ToppingCardService), part of the backend stand-in
// (Backend.kt): a topping card (a prop of propType 4 in catalog.json, its "extra" the place "rank" it puts a room at
// for "minutes" and the "score" shown) held by the caller, asked about and used (through ItemServiceStandIn's useCard)
// on a room the caller owns or administers; the rooms topped are kept here with their place and end, where the room lists put them.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object ToppingCardServiceStandIn : StandIn {
    const val TOPPING_CARD = 4

    class Top(val place: Int, val until: Long)

    /** The rooms topped by a card: roomId to its place and end. */
    val topped = ConcurrentHashMap<String, Top>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/item/getRoomTopCardPosition" to { call ->
            val uid = call.user.get("id").asLong
            val card = PropServiceStandIn.owned[uid]?.let { list -> synchronized(list) { list.firstOrNull { it.prop.get("id").asLong == call.text("propId").toLong() } } }
                ?: throw ApiError(Backend.BAD_REQUEST, "no such card of yours")
            val room = room(uid, call.text("roomId"))
            mapOf("currentTopPosition" to place(room), "rankTopCount" to extra(card.prop).get("rank").asInt)
        },
    )

    private fun extra(prop: JsonObject) = prop.getAsJsonObject("extra")

    /** A room the caller may top: one they own or administer. */
    private fun room(uid: Long, roomId: String) = RoomMemberServiceStandIn.allowAdmin(uid).firstOrNull { it.get("roomId").asString == roomId }
        ?: throw ApiError(Backend.BAD_REQUEST, "not a room of yours")

    /** The room's place on the room list: its card's place while topped, else by users in it, then newest. */
    fun place(room: JsonObject): Int {
        val order = compareByDescending<JsonObject> { it.get("usersCount")?.asLong ?: 0 }.thenByDescending { it.get("createTime").asLong }
        return top(RoomServiceStandIn.rooms.values.sortedWith(order)).indexOfFirst { it.get("roomId") == room.get("roomId") } + 1
    }

    /** The room list [list] (RoomServiceStandIn's) with each room of a live card moved to its card's place. */
    fun top(list: List<JsonObject>): List<JsonObject> {
        val now = System.currentTimeMillis()
        val live = list.mapNotNull { room -> topped[room.get("roomId").asString]?.takeIf { it.until > now }?.let { room to it.place } }
        val rest = (list - live.map { it.first }.toSet()).toMutableList()
        live.sortedBy { it.second }.forEach { (room, place) -> rest.add(minOf(place - 1, rest.size), room) }
        return rest
    }

    /** Uses the card on room [roomId]: the room holds the card's place for its minutes. */
    fun use(uid: Long, card: PropServiceStandIn.Owned, roomId: String) {
        val extra = extra(card.prop)
        room(uid, roomId)
        topped[roomId] = Top(extra.get("rank").asInt, System.currentTimeMillis() + extra.get("minutes").asLong * 60_000)
    }
}
