// Stand-in for the backend's BannerService (com.telvilia.appbase.repository.banner.BannerService), part
// of the backend stand-in (Backend.kt): the banners of its data file (catalog.json "banners", each
// with the slots it shows in as a bit set, BannerReq's types) and the rank tops of the home's entries, each the top three
// of the list its entry opens: the day's gift senders, then receivers (RankServiceStandIn), and the families
// (FamilyServiceStandIn), and the couples of the highest value (SpecialRelationServiceStandIn).
package backend

object BannerServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/banner/index" to ::banners,
        "user/banner/launch" to ::banners,
        "statistics/rank/getRankTop" to { call ->
            val me = call.user.get("id").asLong
            val gifts = listOf("sendGift", "receiveGift").map { RankServiceStandIn.dayTop(me, it) }.filter { it.isNotEmpty() }
            val families = FamilyServiceStandIn.ranked().take(3).map { mapOf("id" to it.id, "faceImage" to null, "relateId" to 0, "relateFaceImage" to null) }
            mapOf("rankTop3Info" to mapOf("rankTop3S" to gifts, "cpRankTop3S" to listOf(SpecialRelationServiceStandIn.coupleTop()).filter { it.isNotEmpty() }, "familyRankTop3S" to listOf(families).filter { it.isNotEmpty() }))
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
