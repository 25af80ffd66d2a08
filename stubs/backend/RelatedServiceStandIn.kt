// Stand-in for the backend's RelatedService (com.telvilia.chatroom.repository.related.RelatedService),
// part of the backend stand-in (Backend.kt): the rooms tied to the caller, from what the stand-in
// holds: the rooms of the users the caller follows, and the rooms the caller entered (recently, and
// most often), which the room service's entering records through [entered]; and the rooms of a family's members.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object RelatedServiceStandIn : StandIn {
    /** Each user's room entries, the latest last (room ids). */
    private val entries = ConcurrentHashMap<Long, MutableList<String>>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/related/getFollowRooms" to { call ->
            val uid = call.user.get("id").asLong
            rooms(FollowServiceStandIn.following(uid).mapNotNull { RoomServiceStandIn.roomOf(it) })
        },
        "broadcast/room/related/getRecentlyRooms" to { call ->
            rooms(history(call).asReversed().distinct().mapNotNull { RoomServiceStandIn.rooms[it] })
        },
        "broadcast/room/related/getFrequentJoinRooms" to { call ->
            rooms(history(call).groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
                .mapNotNull { RoomServiceStandIn.rooms[it.key] })
        },
        "broadcast/room/related/getFamilyRooms" to { call ->
            call.user
            val family = FamilyServiceStandIn.families.firstOrNull { it.id == call.text("familyId").toLong() }
                ?: throw ApiError(Backend.BAD_REQUEST, "no such family")
            rooms(family.members.keys.sorted().mapNotNull { RoomServiceStandIn.roomOf(it) })
        },
    )

    /** Records that [uid] entered room [roomId]. */
    fun entered(uid: Long, roomId: String) {
        entries.getOrPut(uid) { java.util.Collections.synchronizedList(mutableListOf()) } += roomId
    }

    private fun history(call: Call): List<String> = synchronized(entries) { entries[call.user.get("id").asLong]?.toList() ?: emptyList() }

    /** GetRelatedRoomsResult: RelatedRoomInfo is a RoomInfo with the friend and family marks. */
    private fun rooms(list: List<JsonObject>) = mapOf("roomInfos" to list.map { room ->
        room.deepCopy().apply {
            addProperty("friend", false)
            addProperty("family", false)
        }
    })
}
