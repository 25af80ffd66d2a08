// Stand-in for the backend's AppInitService (com.telvilia.appbase.repository.appinit.AppInitService), part of the
// backend stand-in (Backend.kt): the app's start-up config, the resource packages of the web games of its data file
// (catalog.json "webGames"); the stand-in serves their pages online (WebGameServiceStandIn), so none has an offline package.
package backend

object AppInitServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "payment/appInit/getConfig" to { _ ->
            mapOf("gameResourcePackages" to Backend.catalog.getAsJsonArray("webGames").mapIndexed { i, it ->
                val game = it.asJsonObject
                mapOf("id" to game.get("id").asLong, "webGameType" to game.get("webGameType").asInt, "resourcePackageEnabled" to false, "sort" to i)
            })
        },
    )
}
