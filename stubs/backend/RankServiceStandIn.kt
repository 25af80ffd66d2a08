// Stand-in for the backend's RankService (com.telvilia.appbase.repository.rank.RankService), part of the
// backend stand-in (Backend.kt): the game winners' broadcast list (user/gameWinnerRank/getList), the
// prizes won in games as the server keeps them (catalog.json "gameWinners", in the shape of
// LorneNoListData), newest first, in the pages the app asks for.
package backend

object RankServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/gameWinnerRank/getList" to { call ->
            call.user
            val page = call.text("page").toInt()
            val size = call.text("size").toInt()
            if (page < 1 || size < 1) throw ApiError(Backend.BAD_REQUEST, "page and size start at 1")
            val winners = Backend.catalog.getAsJsonArray("gameWinners").map { it.asJsonObject }
                .sortedByDescending { it.get("timestamp").asLong }
            val rows = winners.drop((page - 1) * size).take(size)
            mapOf("rankInfos" to rows, "page" to page, "size" to size, "hasNext" to (page * size < winners.size))
        },
    )
}
