// Stand-in for the backend's JallaVioService (com.telvilia.chatroom.repository.jallavio.JallaVioService), part of the
// backend stand-in (Backend.kt): a room's rock paper scissors. A user in a room starts a game with a gesture and one of
// the gifts of the data file's fingerGuessingGiftIds (catalog.json "gifts") as its stake, paid in coins; the room hears
// the offer (its fun notice 51, funType 7). Another user in the room joins it with a gesture, paying the same stake:
// the gestures decide (scissors 1 beat paper 3, rock 2 beats scissors, paper beats rock), the loser's stake is the
// winner's gift (diamonds, as a gift received) and the winner's own comes back; on a tie both come back. The room hears
// the end with both gestures.
package backend

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object JallaVioServiceStandIn : StandIn {
    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/fun/getFingerGuessingGameConfig" to { call -> call.user; mapOf("fingerGuessingGameGifts" to gifts().map(::stake)) },
        "broadcast/room/fun/createFingerGuessingGame" to ::create,
        "broadcast/room/fun/getFingerGuessingGameInfo" to { call ->
            call.user
            mapOf("fingerGuessingGameInfo" to games[call.request.get("fingerGuessingGameId").asLong]?.let { g ->
                mapOf("id" to g.id, "status" to g.status, "userId" to g.creator, "userShortId" to Backend.userText(g.creator, "shortId"),
                    "userNickName" to Backend.userText(g.creator, "nickName"), "userFaceImage" to Backend.userText(g.creator, "faceImage"))
            })
        },
        "broadcast/room/fun/joinFingerGuessingGame" to ::join,
    )

    /** The refusals: a creator whose game still waits; a game no longer open. */
    const val IN_PK = 50211
    const val GONE = 50209
    const val FUN_FINGER = 7
    const val WAITING = 1
    const val ENDED = 2

    class Game(val id: Long, val roomId: String, val round: Int, val creator: Long, val gesture: Int, val gift: JsonObject) {
        @Volatile var status = WAITING
    }

    val games = ConcurrentHashMap<Long, Game>()
    private val ids = AtomicLong(1)

    private fun gifts(): List<JsonObject> {
        val ids = Backend.catalog.getAsJsonArray("fingerGuessingGiftIds").map { it.asLong }
        return Backend.catalog.getAsJsonArray("gifts").map { it.asJsonObject }.filter { it.get("id").asLong in ids }
    }

    private fun stake(gift: JsonObject) = mapOf("giftId" to gift.get("id").asLong, "giftName" to gift.get("name").asString,
        "giftPrice" to gift.get("price").asInt, "giftIconUrl" to gift.get("iconUrl").asString)

    private fun pay(uid: Long, coins: Long, title: String) =
        WalletServiceStandIn.change(uid, WalletServiceStandIn.COIN, BigDecimal.valueOf(coins), "fingerGuessing", title)

    /** The caller, in the room roomId, offers a game of fingerType on the stake giftId. */
    private fun create(call: Call): Any {
        val uid = call.user.get("id").asLong
        val roomId = call.text("roomId")
        if (RoomServiceStandIn.present[uid] != roomId) throw ApiError(Backend.BAD_REQUEST, "not in room $roomId")
        val gesture = call.request.get("fingerType").asInt
        if (gesture !in 1..3) throw ApiError(Backend.BAD_REQUEST, "no gesture $gesture")
        val gift = gifts().firstOrNull { it.get("id").asLong == call.request.get("giftId").asLong } ?: throw ApiError(Backend.BAD_REQUEST, "no such stake")
        if (games.values.any { it.creator == uid && it.status == WAITING }) throw ApiError(IN_PK, "a game of the caller waits")
        pay(uid, -gift.get("price").asLong, "Rock paper scissors stake")
        val game = Game(ids.getAndIncrement(), roomId, games.values.count { it.roomId == roomId } + 1, uid, gesture, gift)
        games[game.id] = game
        notice(game, 0, 0, 0)
        return mapOf("success" to true)
    }

    /** The caller joins the creatorId's game fingerGuessingId with fingerType: the game ends and its stakes are paid. */
    private fun join(call: Call): Any {
        val uid = call.user.get("id").asLong
        val game = games[call.request.get("fingerGuessingId").asLong]
        if (game == null || game.creator != call.request.get("creatorId").asLong || game.roomId != call.text("roomId")) throw ApiError(GONE, "no such game")
        if (game.creator == uid || RoomServiceStandIn.present[uid] != game.roomId) throw ApiError(Backend.BAD_REQUEST, "not a player of this game")
        val gesture = call.request.get("fingerType").asInt
        if (gesture !in 1..3) throw ApiError(Backend.BAD_REQUEST, "no gesture $gesture")
        val price = game.gift.get("price").asLong
        synchronized(game) {
            if (game.status != WAITING) throw ApiError(GONE, "the game is over")
            pay(uid, -price, "Rock paper scissors stake")
            game.status = ENDED
        }
        val winner = when ((gesture - game.gesture + 3) % 3) { 1 -> uid; 2 -> game.creator; else -> 0L }
        if (winner == 0L) {
            pay(game.creator, price, "Rock paper scissors tie")
            pay(uid, price, "Rock paper scissors tie")
        } else {
            val loser = if (winner == uid) game.creator else uid
            pay(winner, price, "Rock paper scissors won")
            val share = Backend.catalog.getAsJsonObject("wallet").get("receiveGiftDiamondPercentage").asBigDecimal
            WalletServiceStandIn.change(winner, WalletServiceStandIn.DIAMOND, share * BigDecimal.valueOf(price), "receiveGift",
                "${game.gift.get("name").asString} from ${Backend.userText(loser, "nickName")}")
        }
        notice(game, uid, gesture, winner)
        return mapOf("success" to true)
    }

    /** The room hears [game] (FunBodyJallaVio) from its creator: waiting, or ended with [player]'s [gesture] and the [winner]. */
    private fun notice(game: Game, player: Long, gesture: Int, winner: Long) {
        fun text(f: String) = if (player == 0L) null else Backend.userText(player, f)
        FunServiceStandIn.funNotice(game.roomId, game.creator, FUN_FINGER, mapOf("fingerGuessingId" to game.id, "round" to game.round,
            "status" to game.status, "creatorFingerType" to if (game.status == ENDED) game.gesture else 0,
            "giftIconUrl" to game.gift.get("iconUrl").asString, "giftPrice" to game.gift.get("price").asInt, "winnerId" to winner,
            "participantUserId" to player, "participantFaceImage" to text("faceImage"), "participantUserNickName" to text("nickName"),
            "participantShortId" to text("shortId"), "participantFingerType" to gesture))
    }
}
