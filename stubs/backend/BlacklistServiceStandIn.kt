// Stand-in for the backend's BlacklistService (com.telvilia.appbase.repository.blacklist.BlacklistService),
// part of the backend stand-in (Backend.kt): the users each user has blocked, with the day of blocking.
package backend

import java.util.concurrent.ConcurrentHashMap

object BlacklistServiceStandIn : StandIn {
    /** Each user's blocked users: their ids and when they were blocked, in the order blocked. */
    val blocked = ConcurrentHashMap<Long, MutableMap<Long, Long>>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/blacklist/add" to ::add,
        "user/blacklist/list" to ::list,
        "user/blacklist/check" to ::check,
        "user/blacklist/delete" to ::delete,
        "user/blacklist/searchBlackList" to ::search,
    )

    private fun of(call: Call) = blocked.getOrPut(call.user.get("id").asLong) { java.util.Collections.synchronizedMap(LinkedHashMap()) }

    private fun target(call: Call): Long =
        call.text("targetUserId").toLong().takeIf { Backend.users.containsKey(it) } ?: throw ApiError(Backend.BAD_REQUEST, "no such user")

    private fun add(call: Call): Any {
        val target = target(call)
        if (target == call.user.get("id").asLong) throw ApiError(Backend.BAD_REQUEST, "one cannot block oneself")
        of(call).putIfAbsent(target, System.currentTimeMillis())
        return mapOf("success" to true)
    }

    private fun delete(call: Call): Any = mapOf("success" to (of(call).remove(target(call)) != null))

    /** Whether the caller blocked the target, and whether the target blocked the caller. */
    private fun check(call: Call): Any {
        val me = call.user.get("id").asLong
        val target = target(call)
        return mapOf("proactive" to of(call).containsKey(target), "passive" to (blocked[target]?.containsKey(me) == true))
    }

    private fun list(call: Call): Any = mapOf("blacklistUsers" to users(of(call)) { true })

    /** The blocked users whose short id or nickname holds the text searched. */
    private fun search(call: Call): Any {
        val text = call.text("shortIdOrNickName")
        return mapOf("blacklistUsers" to users(of(call)) {
            it.get("shortId")?.asString?.contains(text) == true || it.get("nickName")?.takeIf { n -> !n.isJsonNull }?.asString?.contains(text, true) == true
        })
    }

    private fun users(blocks: Map<Long, Long>, keep: (com.google.gson.JsonObject) -> Boolean) =
        synchronized(blocks) { blocks.toList() }.mapNotNull { (id, date) ->
            Backend.users[id]?.takeIf(keep)?.let { user ->
                mapOf(
                    "blackDate" to java.time.Instant.ofEpochMilli(date).toString(), "blacklistId" to id, "id" to id, "shortId" to user.get("shortId")?.asString,
                    "nickName" to user.get("nickName")?.takeIf { !it.isJsonNull }?.asString, "gender" to (user.get("gender")?.asInt ?: 0),
                    "faceImage" to user.get("faceImage")?.takeIf { !it.isJsonNull }?.asString, "activeMedals" to emptyList<Any>(),
                )
            }
        }
}
