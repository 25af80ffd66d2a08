// Stand-in for the backend's BannerService (com.telvilia.appbase.repository.banner.BannerService), part
// of the backend stand-in (Backend.kt): the banners of its data file (catalog.json "banners", each
// with the slots it shows in as a bit set, BannerReq's types) and the rank tops, which hold no one
// while no gift has been given.
package backend

object BannerServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/banner/index" to ::banners,
        "user/banner/launch" to ::banners,
        "statistics/rank/getRankTop" to { call ->
            call.user
            mapOf("rankTop3Info" to mapOf("rankTop3S" to emptyList<Any>(), "cpRankTop3S" to emptyList<Any>(), "familyRankTop3S" to emptyList<Any>()))
        },
    )

    /** The banners of the slot asked (request type), in their sort order. */
    private fun banners(call: Call): Any {
        call.user
        val type = call.request.get("type")?.asInt ?: throw ApiError(Backend.BAD_REQUEST, "type is missing")
        val banners = Backend.catalog.getAsJsonArray("banners").map { it.asJsonObject }
            .filter { it.get("slots").asInt and type != 0 }
            .sortedBy { it.get("sort").asInt }
        return mapOf("banners" to banners, "showMoreButton" to false)
    }
}
