// Stand-in for the backend's ExploreService (com.telvilia.chatroom.repository.explore.ExploreService),
// part of the backend stand-in (Backend.kt): which home tabs show, and the country regions the
// explore tab lists rooms by (the countries of its data file that hold rooms, the caller's first).
package backend

object ExploreServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/explore/getRegionConfig" to ::getRegionConfig,
        "broadcast/explore/info" to { call -> mapOf("countryRegions" to regions(call), "displayExplore" to true) },
    )

    /** The countries with rooms (CountryRegion: code and English name), the caller's country first. */
    private fun regions(call: Call): List<Map<String, String>> {
        val own = call.user.get("countryCode")?.takeIf { !it.isJsonNull }?.asString
        val held = RoomServiceStandIn.rooms.values.mapNotNull { it.get("countryRegionCode")?.takeIf { c -> !c.isJsonNull }?.asString }.toSet()
        return Backend.catalog.getAsJsonArray("countries").map { it.asJsonObject }
            .filter { it.get("code").asString in held || it.get("code").asString == own }
            .sortedBy { it.get("code").asString != own }
            .map { mapOf("code" to it.get("code").asString, "title" to it.get("enName").asString) }
    }

    /** The home shows its newest-rooms and explore tabs; no new-user square. */
    private fun getRegionConfig(call: Call): Any = mapOf(
        "displayNewTab" to true,
        "exploreCountryRegions" to regions(call),
        "displayExplore" to true,
        "newUserSquareStrategy" to 0,
        "homeTabDisplayNewUserSquare" to false,
        // The excellent-anchor program (reception) is open to the caller when the server marks it an excellent anchor.
        "excellentAnchor" to ((Backend.users[call.header("vgo-user-id")?.toLongOrNull()]?.get("mark")?.asLong ?: 0) and (1L shl 8) != 0L),
        "weldaNexNotificationSwitch" to false,
    )
}
