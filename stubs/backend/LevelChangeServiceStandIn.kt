// Stand-in for the backend's LevelChangeService (com.telvilia.appbase.repository.userlevel.LevelChangeService), part of
// the backend stand-in (Backend.kt): the caller's newest level change of the kind asked (charm or wealth level), as the
// server raised it (RankServiceStandIn.levelUp), which the app shows once it sees the level risen at a sign-in.
package backend

object LevelChangeServiceStandIn : StandIn {
    /** UserLevelUpEvent's levelChangeType of a rise. */
    private const val LEVEL_UP = 1

    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/levelChange/getEventByType" to { call ->
            val user = call.user
            // GetLevelUpEventReq's levelType: 0 charm (the profile's level, the user wall's type 1), 1 wealth (type 2).
            val type = if (call.text("levelType").toInt() == 1) 2 else 1
            val up = RankServiceStandIn.lastLevelUp(user.get("id").asLong, type) ?: throw ApiError(Backend.BAD_REQUEST, "no level change")
            mapOf("level" to up["upgradeLevel"], "levelChangeType" to LEVEL_UP, "levelIcon" to null, "shortId" to user.get("shortId").asString)
        },
    )
}
