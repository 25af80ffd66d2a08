// Stand-in for the backend's UserGameService (com.telvilia.appbase.repository.usergame.UserGameService), part of the
// backend stand-in (Backend.kt): the games a user shows on their profile, each one of the data file's
// "gameDefinitions" with the user's in-game id, name, level and screenshot, as they add, edit and delete them;
// listed by sort, the highest first.
package backend

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

object UserGameServiceStandIn : StandIn {
    class Game(val id: Long, val userId: Long, val definition: com.google.gson.JsonObject, val fields: com.google.gson.JsonObject)

    val games = CopyOnWriteArrayList<Game>()
    private val ids = AtomicLong(1)
    private val editable = listOf("inGameId", "inGameLevel", "inGameUsername", "screenshotUrl", "sort")

    private fun definitions() = Backend.catalog.getAsJsonArray("gameDefinitions").map { it.asJsonObject }

    private fun mine(call: Call, id: Long) = games.firstOrNull { it.id == id && it.userId == call.user.get("id").asLong }
        ?: throw ApiError(Backend.BAD_REQUEST, "no such game of yours")

    override val routes = mapOf<String, (Call) -> Any?>(
        "user/userGameInfo/getGameDefinitions" to { call -> call.user; mapOf("gameDefinitions" to definitions()) },
        "user/userGameInfo/getUserGameInfoList" to { call ->
            val uid = call.request.get("targetUserId")?.takeIf { !it.isJsonNull }?.asLong ?: call.user.get("id").asLong
            mapOf("userGameInfoList" to games.filter { it.userId == uid }.sortedByDescending { it.fields.get("sort")?.asInt ?: 0 }.map { g ->
                g.fields.deepCopy().apply {
                    addProperty("id", g.id); addProperty("userId", g.userId); addProperty("gameDefinitionId", g.definition.get("id").asLong)
                    addProperty("gameName", g.definition.get("name").asString); addProperty("gameIconUrl", g.definition.get("iconUrl").asString)
                }
            })
        },
        "user/userGameInfo/add" to { call ->
            val uid = call.user.get("id").asLong
            val definition = definitions().firstOrNull { it.get("id").asLong == call.text("gameDefinitionId").toLong() }
                ?: throw ApiError(Backend.BAD_REQUEST, "no such game")
            val fields = com.google.gson.JsonObject().apply { editable.forEach { f -> call.request.get(f)?.let { add(f, it) } } }
            val game = Game(ids.getAndIncrement(), uid, definition, fields).also { games += it }
            mapOf("id" to game.id)
        },
        "user/userGameInfo/delete" to { call -> games.remove(mine(call, call.text("id").toLong())); mapOf("success" to true) },
        // One of the caller's games with its fields as edited.
        "user/userGameInfo/update" to { call ->
            val edit = call.request.getAsJsonObject("updateUserGameInfo") ?: throw ApiError(Backend.BAD_REQUEST, "updateUserGameInfo is missing")
            val game = mine(call, edit.get("id").asLong)
            editable.forEach { f -> edit.get(f)?.let { game.fields.add(f, it) } }
            mapOf("success" to true, "sensitiveWord" to null)
        },
    )
}
