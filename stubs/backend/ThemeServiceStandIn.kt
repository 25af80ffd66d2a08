// Stand-in for the backend's ThemeService (com.telvilia.appbase.repository.theme.ThemeService), part of
// the backend stand-in (Backend.kt): the home screen's skin (its top, bottom and Me-tab pictures, tab
// colours and icons). The stand-in serves no skin (its data file names none), so its answer holds none,
// which the app takes as the default look (and drops a skin it kept from before).
package backend

object ThemeServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "user/common/getHomeResourceUrl" to { _ -> mapOf("homeResourceUrl" to null) },
    )
}
