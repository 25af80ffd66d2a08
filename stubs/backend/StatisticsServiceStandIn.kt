// Stand-in for the backend's StatisticsService (com.telvilia.appbase.repository.statistics.StatisticsService),
// part of the backend stand-in (Backend.kt): the client events the app reports, kept in order.
package backend

object StatisticsServiceStandIn : StandIn {
    /** The reported event keys, each with the id of the user who reported it (0 before sign-in). */
    val events: MutableList<Pair<Long, String>> = java.util.Collections.synchronizedList(ArrayList())

    override val routes = mapOf<String, (Call) -> Any?>(
        "statistics/report/event/generalClientEventReport" to ::generalClientEventReport,
        // The words suggested for a room search: the names of the fullest rooms.
        "statistics/hotWord/list" to { call ->
            call.user
            mapOf("hotWordResult" to RoomServiceStandIn.rooms.values.sortedByDescending { it.get("usersCount").asLong }
                .take(5).mapNotNull { it.get("roomName")?.asString })
        },
    )

    private fun generalClientEventReport(call: Call): Any {
        events += (call.header("vgo-user-id")?.toLongOrNull() ?: 0L) to call.text("eventKey")
        return mapOf("success" to true)
    }
}
