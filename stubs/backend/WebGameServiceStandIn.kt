// Stand-in for the backend's WebGameService (com.telvilia.chatroom.repository.webgame.WebGameService), part
// of the backend stand-in (Backend.kt): the web games of its data file (catalog.json "webGames", in the
// shape of WebGame, with the wealth level each asks of its players), one game by its type for a user who
// may play it (a refusal names the levels asked; standard type 1 names the user level too), and the games'
// pages (https://<host>/webgame/<id>), which the app's web screen loads.
package backend

import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange

object WebGameServiceStandIn : StandIn {
    /** The refusals getWebGame gives: no such game, and a player below the game's wealth level. */
    const val NO_GAME = 50221
    const val LEVEL_TOO_LOW = 50220

    private val games: List<JsonObject>
        get() = Backend.catalog.getAsJsonArray("webGames").map { it.asJsonObject }

    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/fun/webGame/getGames" to { call ->
            call.user
            mapOf("webGames" to games)
        },
        "broadcast/room/fun/webGame/getWebGame" to { call ->
            val user = call.user
            val type = call.text("gameId").toInt()
            val game = games.firstOrNull { it.get("webGameType").asInt == type } ?: throw ApiError(NO_GAME, "no web game of type $type")
            val needed = game.get("wealthLevel").asInt
            if ((user.get("wealthLevel")?.asInt ?: 0) < needed) throw ApiError(LEVEL_TOO_LOW, "the game asks for wealth level $needed",
                mapOf("webGameStandardType" to (game.get("standardType")?.asInt ?: 0), "wealthLevel" to needed, "level" to (game.get("level")?.asInt ?: 0)))
            mapOf("webGame" to game, "webGameStandardType" to 0, "wealthLevel" to needed, "level" to 0)
        },
    )

    /** Serves the page of web game <id> at webgame/<id>; false for any other path. */
    fun page(exchange: HttpExchange, path: String): Boolean {
        val id = Regex("webgame/(\\d+)").matchEntire(path)?.groupValues?.get(1)?.toLong() ?: return false
        val game = games.firstOrNull { it.get("id").asLong == id }
        val html = if (game == null) "<html><body>No such game</body></html>" else
            "<!DOCTYPE html><html><head><title>${game.get("name").asString}</title></head><body>" +
                "<h1>${game.get("name").asString}</h1><canvas id=\"game\" width=\"320\" height=\"320\"></canvas></body></html>"
        val bytes = html.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
        exchange.sendResponseHeaders(if (game == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
        Backend.log("GET /$path -> web game page")
        return true
    }
}
