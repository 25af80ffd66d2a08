// Stand-in for the backend's MedalService (com.telvilia.appbase.repository.medal.MedalService), part of
// the backend stand-in (Backend.kt): the system medals of its data file (catalog.json "medals", each with
// its levels and their targets, what counts towards them, and "medalSlots", the slots a user's or a room's medal wall has), which
// medals each user owns and wears, and which room medals each room owns and has on its wall. A user's progress is the count of
// their wallet's bill lines of the medal's kind (a check-in day, a gift sent), a room's the coins of the gifts sent in it; a level
// whose target is reached is lit up (owned) when the user asks, as is one that [award] or [awardRoom] gives.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object MedalServiceStandIn : StandIn {
    /** The medal levels (medalItemId) each user owns, and the medals (medalId) each user wears. */
    val owned = ConcurrentHashMap<Long, MutableSet<Long>>()
    private val worn = ConcurrentHashMap<Long, MutableSet<Long>>()
    /** The room medal levels each room (by id) owns, and the room medals on its wall. */
    val roomOwned = ConcurrentHashMap<String, MutableSet<Long>>()
    private val roomWorn = ConcurrentHashMap<String, MutableSet<Long>>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/medal/getOwnMedals" to { call -> own(call.user.get("id").asLong) },
        // SystemMedalUserOwnInfoResult: the user's personal system medals; none waits to be lit or has expired
        "user/medal/getSystemMedalUserOwnInfoList" to { call ->
            mapOf("systemMedalUserOwnInfos" to (own(userOf(call)) as Map<*, *>)["achievementMedals"],
                "toBeLitMedalUserOwnInfo" to emptyList<Any>(), "expiredMedalUserOwnInfo" to emptyList<Any>())
        },
        "user/medal/getUserDorvoLia" to ::slots,
        "user/medal/getActiveDorvoLia" to { call -> active(userOf(call)) },
        "user/medal/getUserAllMedal" to { call -> active(userOf(call), all = true) },
        "user/medal/whetherTheMedalCanBeActivated" to { call -> mapOf("success" to canActivate(call.user.get("id").asLong) { true }) },
        // the room medals (groupType other than 1, a user medal) the caller owns and does not wear
        "user/medal/whetherTheRoomMedalCanBeActivated" to { call ->
            mapOf("success" to canActivate(call.user.get("id").asLong) { it.get("groupType").asInt != 1 })
        },
        "user/medal/activeMedal" to ::wear,
        // Lights up a level whose target the caller's progress reached: a personal medal's, or a room medal's of the caller's own room.
        "user/medal/activeAchievementMedal" to { call ->
            val uid = call.user.get("id").asLong
            val item = reached(call, { it.get("groupType").asInt == 1 }, progress(uid))
            award(uid, item)
            mapOf("success" to true)
        },
        "user/medal/activeRoomAchievementMedal" to { call ->
            val room = room(call)
            if (RoomServiceStandIn.rooms[room]?.get("roomOwnerId")?.asLong != call.user.get("id").asLong) throw ApiError(Backend.BAD_REQUEST, "not the room's owner")
            awardRoom(room, reached(call, { it.get("groupType").asInt != 1 }, progress(room)))
            mapOf("success" to true)
        },
        // A room's medals (groupType other than 1), as its owner's medals page shows them: the ones the room owns, its wall's
        // slots with the worn ones, the owned ones to put on it, and the wall saved.
        "user/medal/getRoomOwnMedals" to { call -> own(ownedBy(room(call)), wornBy(room(call)), progress(room(call)), room = true) },
        "user/medal/getRoomDorvoLia" to { call ->
            val worn = medals().filter { it.get("medalId").asLong in wornBy(room(call)) }
            mapOf("roomDorvoLiaInfos" to wall(worn))
        },
        "user/medal/getRoomAllMedal" to { call ->
            val room = room(call)
            mapOf("roomMedals" to medals().filter { it.get("groupType").asInt != 1 && ownedItem(ownedBy(room), it) != null }
                .map { mapOf("medalId" to it.get("medalId").asLong, "iconUrl" to text(it, "iconUrl"), "usable" to true) })
        },
        "user/medal/activeRoomMedal" to { call ->
            val room = room(call)
            if (RoomServiceStandIn.rooms[room]?.get("roomOwnerId")?.asLong != call.user.get("id").asLong) throw ApiError(Backend.BAD_REQUEST, "not the room's owner")
            val asked = slotted(call)
            for (id in asked) {
                val medal = medals().firstOrNull { it.get("medalId").asLong == id && it.get("groupType").asInt != 1 } ?: throw ApiError(Backend.BAD_REQUEST, "no such room medal $id")
                if (ownedItem(ownedBy(room), medal) == null) throw ApiError(Backend.BAD_REQUEST, "medal $id is not the room's")
            }
            wornBy(room).apply { clear(); addAll(asked) }
            mapOf("success" to true)
        },
        "user/medal/inactiveMedal" to { call ->
            mapOf("success" to wornBy(call.user.get("id").asLong).remove(call.text("medalId").toLong()))
        },
    )

    /** Whether [uid] owns a medal of [kind] that they do not wear. */
    private fun canActivate(uid: Long, kind: (JsonObject) -> Boolean) =
        medals().any { kind(it) && ownedItem(uid, it) != null && it.get("medalId").asLong !in wornBy(uid) }

    private fun medals(): List<JsonObject> = Backend.catalog.getAsJsonArray("medals").map { it.asJsonObject }
    private fun items(medal: JsonObject) = medal.getAsJsonArray("items").map { it.asJsonObject }
    private fun wornBy(uid: Long) = worn.getOrPut(uid) { ConcurrentHashMap.newKeySet() }

    /** The user the request names (userId), else the caller. */
    private fun userOf(call: Call): Long =
        call.request.get("userId")?.takeIf { !it.isJsonNull }?.asLong ?: call.user.get("id").asLong

    /** The highest level of [medal] that [uid] owns. */
    private fun ownedItem(uid: Long, medal: JsonObject): JsonObject? = ownedItem(owned[uid] ?: emptySet<Long>(), medal)

    /** The highest level of [medal] among the levels [mine]. */
    private fun ownedItem(mine: Set<Long>, medal: JsonObject): JsonObject? = items(medal).lastOrNull { it.get("medalItemId").asLong in mine }

    /** The room the request names (roomId); its owned medal levels, and the medals on its wall. */
    private fun room(call: Call): String {
        call.user
        return call.text("roomId").takeIf { RoomServiceStandIn.rooms.containsKey(it) } ?: throw ApiError(Backend.BAD_REQUEST, "no such room")
    }
    private fun ownedBy(room: String): Set<Long> = roomOwned[room] ?: emptySet()
    private fun wornBy(room: String) = roomWorn.getOrPut(room) { ConcurrentHashMap.newKeySet() }

    /** How far [uid] is towards [medal]: their bill lines of the kind it counts. */
    private fun progress(uid: Long): (JsonObject) -> Long = { medal ->
        val account = WalletServiceStandIn.account(uid)
        synchronized(account) { account.bills.count { it.kind == text(medal, "counts") }.toLong() }
    }

    /** How far the room [roomId] is towards a room medal: the coins of the gifts sent in it. */
    private fun progress(roomId: String): (JsonObject) -> Long = { RoomServiceStandIn.rooms[roomId]?.get("contributeValue")?.asLong ?: 0L }

    /** The level (medalItemId) of the medal (medalId, one of [kind]) the request names, once [progress] reached its target. */
    private fun reached(call: Call, kind: (JsonObject) -> Boolean, progress: (JsonObject) -> Long): Long {
        val medal = medals().firstOrNull { it.get("medalId").asLong == call.text("medalId").toLong() && kind(it) } ?: throw ApiError(Backend.BAD_REQUEST, "no such medal")
        val item = items(medal).firstOrNull { it.get("medalItemId").asLong == call.text("medalItemId").toLong() } ?: throw ApiError(Backend.BAD_REQUEST, "no such level")
        if (progress(medal) < item.get("medalTargetValue").asLong) throw ApiError(Backend.BAD_REQUEST, "the level's target is not reached")
        return item.get("medalItemId").asLong
    }

    /** Gives the room [roomId] the room medal level [medalItemId]. */
    fun awardRoom(roomId: String, medalItemId: Long) {
        roomOwned.getOrPut(roomId) { ConcurrentHashMap.newKeySet() } += medalItemId
        awardedAt.putIfAbsent(roomId to medalItemId, System.currentTimeMillis())
    }

    /** Gives [uid] the medal level [medalItemId]. */
    fun award(uid: Long, medalItemId: Long) {
        owned.getOrPut(uid) { ConcurrentHashMap.newKeySet() } += medalItemId
        awardedAt.putIfAbsent(uid to medalItemId, System.currentTimeMillis())
    }

    private fun text(o: JsonObject, name: String) = o.get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    /** UserOwnMedalDto: every personal system medal (groupType 1) with its levels, as [uid] owns them. */
    private fun own(uid: Long): Any = own(owned[uid] ?: emptySet<Long>(), wornBy(uid), progress(uid))

    /** UserOwnMedalDto: every personal ([room]: room) system medal with its levels, of the levels [mine], [worn] worn, at [progress]. */
    private fun own(mine: Set<Long>, worn: Set<Long>, progress: (JsonObject) -> Long, room: Boolean = false): Any {
        val list = medals().filter { (it.get("groupType").asInt == 1) != room }.map { medal ->
            val item = ownedItem(mine, medal)
            mapOf(
                "active" to (medal.get("medalId").asLong in worn), "displayName" to text(medal, "displayName"), "expireAt" to 0,
                "expireType" to 2, "iconUrl" to text(medal, "iconUrl"), "largeGrayIconUrl" to text(medal, "iconUrl"),
                "largeIconUrl" to text(medal, "iconUrl"), "medalId" to medal.get("medalId").asLong,
                "medalItems" to items(medal).mapIndexed { i, it ->
                    mapOf("animationType" to 0, "currentMedal" to (it == item), "displayMemo" to text(it, "displayMemo"),
                        "displayName" to text(it, "displayName"), "displaySort" to i, "largeGrayIconUrl" to text(medal, "iconUrl"),
                        "largeIconUrl" to text(medal, "iconUrl"), "medalCurrentValue" to progress(medal), "medalItemId" to it.get("medalItemId").asLong,
                        "medalTargetValue" to it.get("medalTargetValue").asLong, "mediaUrl" to "",
                        "owned" to (it.get("medalItemId").asLong in mine), "medalCount" to (if (room) roomOwned else owned).values.count { levels -> it.get("medalItemId").asLong in levels })
                },
                "sort" to medal.get("sort").asInt, "userOwnMedalItemId" to (item?.get("medalItemId")?.asLong ?: 0), "bizType" to 1,
                "skipRank" to false, "groupType" to medal.get("groupType").asInt, "relateActivityEndTimestamp" to 0,
            )
        }
        return mapOf("achievementMedals" to list, "activityMedals" to emptyList<Any>())
    }

    /** The slots of the user's medal wall, the worn medals in them, in order. */
    private fun slots(call: Call): Any = mapOf("dorvoLiaInfos" to wall(medals().filter { it.get("medalId").asLong in wornBy(userOf(call)) }))

    /** A medal wall's slots (MedalSlot), the [worn] medals in them, in order. */
    private fun wall(worn: List<JsonObject>) = (0 until Backend.catalog.get("medalSlots").asInt).map { i ->
        mapOf("index" to i, "lock" to false, "lockIconUrl" to null,
            "simpleMedal" to worn.getOrNull(i)?.let { mapOf("medalId" to it.get("medalId").asLong, "iconUrl" to text(it, "iconUrl"), "usable" to true) })
    }

    /** GetUserAllMedalsResponse: the medals the user wears ([all]: owns), each at its highest owned level. */
    private fun active(uid: Long, all: Boolean = false): Any {
        val list = medals().filter { (all || it.get("medalId").asLong in wornBy(uid)) && ownedItem(uid, it) != null }.map { medal ->
            val item = ownedItem(uid, medal)!!
            mapOf("active" to (medal.get("medalId").asLong in wornBy(uid)), "animationType" to 0, "displayMemo" to text(item, "displayMemo"),
                "displayName" to text(item, "displayName"), "expireAt" to 0, "expireType" to 2, "iconUrl" to text(medal, "iconUrl"),
                "largeGrayIconUrl" to text(medal, "iconUrl"), "largeIconUrl" to text(medal, "iconUrl"), "medalId" to medal.get("medalId").asLong,
                "mediaUrl" to "", "relateUrl" to "", "sort" to medal.get("sort").asInt, "userOwnMedalItemId" to item.get("medalItemId").asLong,
                "medalCount" to 1)
        }
        return mapOf("userMedals" to list, "overCount" to 0)
    }

    /** The medals of the slots asked (medalSlots), in slot order, no more than a wall's slots. */
    private fun slotted(call: Call): List<Long> {
        val asked = call.request.getAsJsonArray("medalSlots")?.map { it.asJsonObject }?.sortedBy { it.get("slotIndex").asInt }
            ?.map { it.get("medalId").asLong } ?: throw ApiError(Backend.BAD_REQUEST, "medalSlots is missing")
        if (asked.size > Backend.catalog.get("medalSlots").asInt) throw ApiError(Backend.BAD_REQUEST, "more medals than slots")
        return asked
    }

    /** Wears the medals of the slots asked (medalSlots, in slot order); only owned medals can be worn. */
    private fun wear(call: Call): Any {
        val uid = call.user.get("id").asLong
        val asked = slotted(call)
        for (id in asked) {
            val medal = medals().firstOrNull { it.get("medalId").asLong == id } ?: throw ApiError(Backend.BAD_REQUEST, "no such medal $id")
            if (ownedItem(uid, medal) == null) throw ApiError(Backend.BAD_REQUEST, "medal $id is not owned")
        }
        wornBy(uid).apply { clear(); addAll(asked) }
        return mapOf("success" to true)
    }

    /** When each user (by id) or room (by room id) was given each medal level: the medal rank's times (RankServiceStandIn). */
    val awardedAt = ConcurrentHashMap<Pair<Any, Long>, Long>()
}
