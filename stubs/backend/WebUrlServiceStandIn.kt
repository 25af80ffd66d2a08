// Stand-in for the backend's WebUrlService (com.telvilia.appbase.repository.weburl.WebUrlService), part of the
// backend stand-in (Backend.kt): the web page each banner code names (catalog.json "bannerUrls", pages of WebPages),
// none for a code it does not hold.
package backend

object WebUrlServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/common/getBannerUrlByBannerCode" to { call ->
            call.user
            mapOf("bannerUrl" to Backend.catalog.getAsJsonObject("bannerUrls").get(call.text("code"))?.asString)
        },
    )
}
