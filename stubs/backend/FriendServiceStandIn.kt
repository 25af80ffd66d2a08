// Stand-in for the backend's FriendService (com.telvilia.appbase.repository.friend.FriendService), part
// of the backend stand-in (Backend.kt): friend requests, which reach the asked user as the server's
// friend system message (from the IM system account 10002, through the IM server's REST way in that
// IMServiceStandIn holds), their acceptance or refusal, and who is whose friend; the friends each user pinned to the top.
package backend

import java.util.concurrent.ConcurrentHashMap

object FriendServiceStandIn : StandIn {
    /** The IM account the friend system messages come from. */
    private const val FRIEND_ACCOUNT = "10002"

    /** Each user's friends (friend id to the time they became friends); the requests each user got (asker to comment). */
    val friends = ConcurrentHashMap<Long, MutableMap<Long, Long>>()
    private val requests = ConcurrentHashMap<Long, MutableMap<Long, String>>()
    /** Pairs that once were friends (the smaller id first). */
    private val deleted: MutableSet<Pair<Long, Long>> = ConcurrentHashMap.newKeySet()

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/friend/add" to ::add,
        "user/friend/accept" to ::accept,
        "user/friend/reject" to ::reject,
        "user/friend/delete" to ::delete,
        "user/friend/get" to ::get,
        "user/friend/pendingList" to { call -> list(call, requests[me(call)]?.keys ?: emptySet<Long>()) },
        "user/friend/list" to { call ->
            val me = me(call)
            list(call, friendsOf(me).entries.sortedWith(compareBy<Map.Entry<Long, Long>> { it.key !in pinnedBy(me) }.thenByDescending { it.value }).map { it.key })
        },
        // Pins a friend to the top of the caller's list (operationType 1) or unpins them (2).
        "user/friend/topFriend" to { call ->
            val me = me(call)
            val target = target(call)
            if (!friendsOf(me).containsKey(target)) throw ApiError(Backend.BAD_REQUEST, "not friends")
            when (call.text("operationType").toInt()) {
                1 -> pinnedBy(me) += target
                2 -> pinnedBy(me) -= target
                else -> throw ApiError(Backend.BAD_REQUEST, "no such operation")
            }
            mapOf("success" to true, "topLimitCount" to null)
        },
        "user/friend/nickNameSearch" to { call ->
            val text = call.text("nickName").trim()
            if (text.isEmpty()) throw ApiError(Backend.BAD_REQUEST, "nickName is empty")
            list(call, friendsOf(me(call)).keys.filter { Backend.users[it]?.get("nickName")?.asString?.contains(text, true) == true })
        },
        "user/friend/search" to ::search,
    )

    /** The friends each user pinned to the top of their list. */
    private val pinned = ConcurrentHashMap<Long, MutableSet<Long>>()
    private fun pinnedBy(uid: Long) = pinned.getOrPut(uid) { ConcurrentHashMap.newKeySet() }

    private fun me(call: Call) = call.user.get("id").asLong
    private fun friendsOf(uid: Long) = friends.getOrPut(uid) { ConcurrentHashMap() }
    private fun pair(a: Long, b: Long) = minOf(a, b) to maxOf(a, b)

    private fun target(call: Call): Long =
        call.text("targetUserId").toLong().takeIf { Backend.users.containsKey(it) } ?: throw ApiError(Backend.BAD_REQUEST, "no such user")

    private fun befriend(a: Long, b: Long) {
        val now = System.currentTimeMillis()
        friendsOf(a)[b] = now
        friendsOf(b)[a] = now
        requests[a]?.remove(b)
        requests[b]?.remove(a)
        count(a, b)
    }

    /** Keeps the users' friendsCount (UserDto) in step with their friends. */
    private fun count(vararg uids: Long) = uids.forEach { Backend.users[it]?.addProperty("friendsCount", friendsOf(it).size) }

    /** Asks the target to be friends; a target who asked the caller first becomes a friend at once (friendStatus 1). */
    private fun add(call: Call): Any {
        val me = me(call)
        val target = target(call)
        if (target == me) throw ApiError(Backend.BAD_REQUEST, "one cannot befriend oneself")
        if (friendsOf(me).containsKey(target)) throw ApiError(Backend.BAD_REQUEST, "already friends")
        if (requests[me]?.containsKey(target) == true) {
            befriend(me, target)
            return mapOf("friendStatus" to 1)
        }
        val comment = call.request.get("comment")?.takeIf { !it.isJsonNull }?.asString ?: ""
        requests.getOrPut(target) { ConcurrentHashMap() }[me] = comment
        val user = call.user
        val data = mapOf(
            "relationType" to 0, "changeType" to 0, "userAComment" to comment, "userAFaceImage" to user.get("faceImage")?.takeIf { !it.isJsonNull }?.asString,
            "userAGender" to (user.get("gender")?.asInt ?: 0), "userAActiveMedals" to emptyList<Any>(), "userAId" to me,
            "userANickname" to user.get("nickName")?.takeIf { !it.isJsonNull }?.asString, "userBId" to target.toString(),
            "timestamp" to System.currentTimeMillis() / 1000, "accountId" to target,
        )
        val message = com.google.gson.JsonObject().apply {
            addProperty("type", 1)
            addProperty("body", Backend.gson.toJson(data))
        }
        val body = com.google.gson.JsonObject().apply {
            addProperty("From_Account", FRIEND_ACCOUNT)
            addProperty("To_Account", target.toString())
            addProperty("Data", message.toString())
        }
        IMServiceStandIn.imServer?.accept("c2cMessage", body.toString())
        return mapOf("friendStatus" to 0)
    }

    /** Accepts the request of targetUserId; there must be one. */
    private fun accept(call: Call): Any {
        val me = me(call)
        val asker = target(call)
        if (requests[me]?.containsKey(asker) != true) throw ApiError(Backend.BAD_REQUEST, "no friend request from $asker")
        befriend(me, asker)
        return mapOf("friendStatus" to 1)
    }

    private fun reject(call: Call): Any {
        requests[me(call)]?.remove(target(call)) ?: throw ApiError(Backend.BAD_REQUEST, "no such friend request")
        return mapOf("friendStatus" to 0)
    }

    private fun delete(call: Call): Any {
        val me = me(call)
        val target = target(call)
        if (friendsOf(me).remove(target) == null) throw ApiError(Backend.BAD_REQUEST, "not friends")
        friendsOf(target).remove(me)
        count(me, target)
        deleted += pair(me, target)
        return mapOf("friendStatus" to 0)
    }

    /** FriendRelationResult: "1" friends, "0" not; whether they once were. */
    private fun get(call: Call): Any {
        val me = me(call)
        val target = target(call)
        return mapOf("relationType" to if (friendsOf(me).containsKey(target)) "1" else "0", "hasDeletedRecord" to (pair(me, target) in deleted))
    }

    /**
     * The caller's friends, newest first, whose short id or nickname holds shortIdOrNickName (ignoring the
     * nickname's case). No page size is sent, so the first page (pageId 0) holds them all and a later one none.
     */
    private fun search(call: Call): Any {
        val text = call.text("shortIdOrNickName").trim()
        val found = friendsOf(me(call)).entries.sortedByDescending { it.value }.map { it.key }.filter { id ->
            val user = Backend.users[id]
            user?.get("shortId")?.takeIf { !it.isJsonNull }?.asString?.contains(text) == true ||
                user?.get("nickName")?.takeIf { !it.isJsonNull }?.asString?.contains(text, true) == true
        }
        return list(call, if ((call.request.get("pageId")?.asLong ?: 0L) == 0L) found else emptyList())
    }

    /**
     * FriendListResult of [ids] as FriendUsers. dataId is the friendId of the first row of the page
     * before (0 for the first page) and type the page size; without a page size, all of them.
     */
    private fun list(call: Call, ids: Collection<Long>): Any {
        val me = me(call)
        val size = call.request.get("type")?.asInt?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val from = call.request.get("dataId")?.asLong?.takeIf { it != 0L }?.let { ids.indexOf(it).let { i -> if (i < 0) ids.size else i + size } } ?: 0
        return mapOf("friendUsers" to ids.drop(from).take(size).mapNotNull { id ->
            val user = Backend.users[id] ?: return@mapNotNull null
            fun text(name: String) = user.get(name)?.takeIf { !it.isJsonNull }?.asString
            mapOf(
                "concernsCount" to (user.get("concernsCount")?.asLong ?: 0), "followersCount" to (user.get("followersCount")?.asLong ?: 0),
                "faceImage" to text("faceImage"), "gender" to (user.get("gender")?.asInt ?: 0), "id" to id, "nickName" to text("nickName"),
                "roomId" to text("roomId"), "shortId" to text("shortId"), "signature" to text("signature"), "friendId" to id,
                "targetComment" to requests[me]?.get(id), "birthday" to 0, "level" to RankServiceStandIn.level(id, 1),
                "online" to (UserServiceStandIn.lastSeen[id]?.let { System.currentTimeMillis() - it < 120_000 } == true),
                "activeMedals" to emptyList<Any>(), "wealthLevel" to RankServiceStandIn.level(id, 2), "activePrivileges" to emptyList<Any>(), "seatType" to 0,
                "concernStatus" to 0, "topFlag" to (id in pinnedBy(me)), "type" to 0,
            )
        })
    }
}
