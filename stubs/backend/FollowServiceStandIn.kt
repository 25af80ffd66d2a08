// Stand-in for the backend's FollowService (com.telvilia.appbase.repository.follow.FollowService), part
// of the backend stand-in (Backend.kt): who follows whom, as users follow and unfollow, with the
// users' following and follower counts kept in step, the lists of whom a user follows and who follows them, and searches of both.
package backend

import java.util.concurrent.ConcurrentHashMap

object FollowServiceStandIn : StandIn {
    /** The ids each user follows. */
    val follows = ConcurrentHashMap<Long, MutableSet<Long>>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/follow/do" to { call -> follow(call, true) },
        "user/follow/cancel" to { call -> follow(call, false) },
        "user/follow/checkRelation" to ::checkRelation,
        "user/follow/concernList" to { call -> users(call) { me -> following(me) } },
        "user/follow/followerList" to { call -> users(call) { me -> follows.filterValues { me in it }.keys } },
        "user/follow/search" to { call -> users(call) { me -> found(call, following(me)) } },
        "user/follow/searchFan" to { call -> users(call) { me -> found(call, follows.filterValues { me in it }.keys) } },
    )

    /** Of [ids], the users whose short id or nickname holds the search text; all on the first page (pageId 0), none after. */
    private fun found(call: Call, ids: Set<Long>): Set<Long> {
        val text = call.request.get("shortIdOrNickName")?.asString?.trim().orEmpty()
        if (text.isEmpty() || (call.request.get("pageId")?.asLong ?: 0L) != 0L) return emptySet()
        return ids.filterTo(HashSet()) { id -> Backend.users[id]?.let { u ->
            listOf("shortId", "nickName").any { u.get(it)?.takeIf { v -> !v.isJsonNull }?.asString?.contains(text, true) == true } } == true }
    }

    /**
     * The users [of] the caller as FollowUsers, the latest id first. dataId is the followId of the
     * first row of the page before (0 for the first page) and type the page size.
     */
    private fun users(call: Call, of: (Long) -> Set<Long>): Any {
        val me = call.user.get("id").asLong
        val ids = of(me).sortedDescending()
        val size = call.request.get("type")?.asInt?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val from = call.request.get("dataId")?.asLong?.takeIf { it != 0L }?.let { ids.indexOf(it).let { i -> if (i < 0) ids.size else i + size } } ?: 0
        return mapOf("users" to ids.drop(from).take(size).mapNotNull { id ->
            val user = Backend.users[id] ?: return@mapNotNull null
            fun text(name: String) = user.get(name)?.takeIf { !it.isJsonNull }?.asString
            mapOf("faceImage" to text("faceImage"), "followId" to id, "gender" to (user.get("gender")?.asInt ?: 0), "nickName" to text("nickName"),
                "userId" to id, "signature" to text("signature"), "roomId" to text("roomId"), "birthday" to 0, "level" to RankServiceStandIn.level(id, 1), "online" to false,
                "activeMedals" to emptyList<Any>(), "wealthLevel" to RankServiceStandIn.level(id, 2), "activePrivileges" to emptyList<Any>(),
                "concernStatus" to status(me, id), "seatType" to 0)
        })
    }

    fun following(uid: Long): Set<Long> = follows[uid] ?: emptySet()

    /** The relation as FollowResult's concernStatus: 0 none, 1 they follow me, 2 both, 3 I follow them. */
    private fun status(me: Long, other: Long): Int {
        val mine = other in following(me)
        val theirs = me in following(other)
        return if (mine && theirs) 2 else if (mine) 3 else if (theirs) 1 else 0
    }

    private fun follow(call: Call, on: Boolean): Any {
        val me = call.user.get("id").asLong
        val target = call.request.get("targetUserId")?.asLong ?: throw ApiError(Backend.BAD_REQUEST, "targetUserId is missing")
        if (target == me || !Backend.users.containsKey(target)) throw ApiError(Backend.BAD_REQUEST, "no such user to follow")
        val set = follows.getOrPut(me) { ConcurrentHashMap.newKeySet() }
        if (if (on) set.add(target) else set.remove(target)) {
            val step = if (on) 1 else -1
            Backend.users[me]?.let { it.addProperty("concernsCount", (it.get("concernsCount")?.asLong ?: 0) + step) }
            Backend.users[target]?.let { it.addProperty("followersCount", (it.get("followersCount")?.asLong ?: 0) + step) }
        }
        if (on) RoomServiceStandIn.followed(me, target)
        return mapOf("success" to true, "concernStatus" to status(me, target))
    }

    private fun checkRelation(call: Call): Any {
        val me = call.user.get("id").asLong
        val target = call.request.get("targetUserId")?.asLong ?: throw ApiError(Backend.BAD_REQUEST, "targetUserId is missing")
        return mapOf("beFollowed" to (me in following(target)), "concerned" to (target in following(me)))
    }
}
