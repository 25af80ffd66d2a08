// Stand-in for the backend's VisitorService (com.telvilia.appbase.repository.visitors.VisitorService), part
// of the backend stand-in (Backend.kt): who visited a user's profile (UserServiceStandIn records a visit
// when a user opens another's profile), how often and when last. Seeing every visitor is a privilege
// (viewVisitors); users without one see the latest few.
package backend

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

object VisitorServiceStandIn : StandIn {
    /** Each user's visitors: visitor id to their visit count and the last visit's time. */
    private val visits = ConcurrentHashMap<Long, MutableMap<Long, Pair<Long, Instant>>>()

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/userinfo/getVisitorRecords" to ::records,
    )

    /** [visitor] opened [host]'s profile. */
    fun visited(visitor: Long, host: Long) {
        if (visitor == host) return
        val map = visits.getOrPut(host) { ConcurrentHashMap() }
        map.compute(visitor) { _, last -> (last?.first ?: 0) + 1 to Instant.now().truncatedTo(ChronoUnit.SECONDS) }
        Backend.users[host]?.addProperty("visitorsCount", map.size)
    }

    private fun records(call: Call): Any {
        val me = call.user
        val list = (visits[me.get("id").asLong] ?: emptyMap<Long, Pair<Long, Instant>>()).entries
            .sortedByDescending { it.value.second }.mapNotNull { (id, visit) ->
                val user = Backend.users[id] ?: return@mapNotNull null
                fun text(name: String) = user.get(name)?.takeIf { !it.isJsonNull }?.asString
                mapOf("count" to visit.first, "faceImage" to (text("faceImage") ?: ""), "visitorStealthState" to 0,
                    "lastVisitDate" to visit.second.toString(), "nickName" to (text("nickName") ?: ""), "visitorId" to id,
                    "sydatroId" to 0, "gender" to (user.get("gender")?.asInt ?: 0), "signature" to text("signature"),
                    "level" to RankServiceStandIn.level(id, 1), "activeMedals" to emptyList<Any>(), "wealthLevel" to RankServiceStandIn.level(id, 2), "activePrivileges" to emptyList<Any>())
            }
        val privileged = me.get("activePrivileges")?.takeIf { it.isJsonArray }?.asJsonArray?.size()?.let { it > 0 } == true
        return mapOf("viewVisitors" to privileged, "userVisitorRecords" to list)
    }
}
