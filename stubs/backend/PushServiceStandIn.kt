// Stand-in for the backend's PushService (com.telvilia.appbase.repository.push.PushService), part of
// the backend stand-in (Backend.kt): which kinds of push notification each user turned off.
package backend

import java.util.concurrent.ConcurrentHashMap

object PushServiceStandIn : StandIn {
    /** The close flags by switch type (PushSwitchReq: 1 messages, 2 friends, 3 broadcasts and recommendations). */
    private val flags = mapOf(1 to "closeRenewalNotification", 2 to "closeFriendNotification", 3 to "closeRecommendNotification")

    /** Each user's kinds turned off. */
    val closed = ConcurrentHashMap<Long, MutableSet<Int>>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/push/getPushSwitch" to ::getPushSwitch,
        "broadcast/push/switch" to ::switch,
    )

    private fun of(call: Call) = closed.getOrPut(call.user.get("id").asLong) { ConcurrentHashMap.newKeySet() }

    private fun getPushSwitch(call: Call): Any {
        val off = of(call)
        return mapOf("pushSwitchInfo" to mapOf("userId" to call.user.get("id").asLong) + flags.map { (type, flag) -> flag to (type in off) })
    }

    private fun switch(call: Call): Any {
        val type = call.text("type").toInt().takeIf { it in flags } ?: throw ApiError(Backend.BAD_REQUEST, "no such switch")
        if (call.text("open").toBoolean()) of(call).remove(type) else of(call).add(type)
        return mapOf("success" to true)
    }
}
