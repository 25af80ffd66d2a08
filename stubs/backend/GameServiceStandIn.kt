// Stand-in for the backend's GameService (com.telvilia.chatroom.repository.game.GameService), part of
// the backend stand-in (Backend.kt): the multi-user games of its data file (catalog.json "games", in the
// shape of MultipleUserGameSimpleDefinition), their match queues, the games played in rooms and the game
// login code. A match pairs users who asked for the same game (a game-room match: the same game and mode):
// the one who waited first hosts it in the room they own, and both hear of the match as the server's IM
// system notice (type 7, a GameCustomIMMessage with the room). A game-room match also opens the game in
// that room (a MultipleUserGameInfo with both as its players, each paying its fee), which they leave with userExit. Before it
// starts, a user joins it (up to its most players) and the players get ready: all of them ready, at least
// as many as it needs, the game starts (status 2). A user in a room makes a game there at one of its fees
// (prepareGame), paying it from the wallet when joining it too; its creator or the room's owner starts it once
// it has the players it needs, or cancels it while it waits, the fees paid back. The game rooms are the rooms
// whose game is running; a waiting game's room names the users in it to invite.
package backend

import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object GameServiceStandIn : StandIn {
    /** The IM system notice type of a found match, which the app's match managers listen for. */
    const val NOTICE_MATCHED = 7
    /** How long a match request stays queued, in milliseconds (MultipleUserGameMatchResult.expireIn). */
    const val MATCH_EXPIRE_MS = 60000L

    /** Users waiting for a match, by game type, in the order they asked. */
    val queues = ConcurrentHashMap<Int, MutableList<Long>>()
    /** Users waiting for a game room, by game type and mode ("type/mode"), in the order they asked. */
    val roomQueues = ConcurrentHashMap<String, MutableList<Long>>()
    /** The game of each room that has one, in the shape of MultipleUserGameInfo. */
    val roomGames = ConcurrentHashMap<String, JsonObject>()
    /** Game status: waiting for its players (a running game is 1 or 2), and ended. */
    const val STATUS_PREPARING = 1
    const val STATUS_PLAYING = 2
    /** A player's status: joined, ready. */
    const val PLAYER_JOINED = 1
    const val PLAYER_READY = 2
    const val STATUS_ENDED = 3
    private val nextGameId = java.util.concurrent.atomic.AtomicLong(1)

    override val routes = mapOf<String, (Call) -> Any?>(
        "broadcast/room/fun/multipleUserGame/getGameDefinitions" to { call ->
            call.user
            mapOf("gameDefinitions" to Backend.catalog.getAsJsonArray("games"))
        },
        // The top winners of a game: no game of the stand-in has ended with a winner yet.
        "broadcast/room/fun/multipleUserGame/getMultipleUserGameRankInfoTop3" to { call ->
            call.user
            game(call.text("gameType").toInt())
            mapOf("multipleUserGameRankUserInfos" to emptyList<Any>())
        },
        "broadcast/room/fun/multipleUserGame/matchGame" to ::matchGame,
        "broadcast/room/fun/multipleUserGame/cancelMatch" to { call ->
            val uid = call.user.get("id").asLong
            mapOf("result" to (queues[call.text("createType").toInt()]?.remove(uid) ?: false))
        },
        "broadcast/room/fun/multipleUserGame/matchGameRoom" to ::matchGameRoom,
        "broadcast/room/fun/multipleUserGame/cancelMatchGameRoom" to { call ->
            val uid = call.user.get("id").asLong
            mapOf("result" to (roomQueues["${call.text("type")}/${call.text("modeType")}"]?.remove(uid) ?: false))
        },
        "broadcast/room/fun/multipleUserGame/getRoomMultipleUserGameInfos" to { call ->
            call.user
            mapOf("gameInfos" to listOfNotNull(roomGames[call.text("roomId")]))
        },
        "broadcast/room/fun/multipleUserGame/userExit" to ::userExit,
        "broadcast/room/fun/multipleUserGame/joinGame" to ::joinGame,
        "broadcast/room/fun/multipleUserGame/userReady" to ::userReady,
        "broadcast/room/fun/multipleUserGame/getFeePrices" to ::feePrices,
        "broadcast/room/fun/multipleUserGame/prepareGame" to ::prepareGame,
        "broadcast/room/fun/multipleUserGame/startGame" to ::startGame,
        "broadcast/room/fun/multipleUserGame/cancelGame" to ::cancelGame,
        "broadcast/room/fun/multipleUserGame/getInviteGameUserInfos" to ::inviteUsers,
        "broadcast/room/fun/getGameRoomList" to ::gameRoomList,
        // The game SDK's login code for the caller, and the SDK app id it is for.
        "broadcast/room/sud/getSudCode" to ::sudCode,
        "broadcast/room/sud/getSudCodeWithNotInRoom" to ::sudCode,
    )

    /** The game of [type] in the data file, or the refusal that there is none. */
    fun game(type: Int): JsonObject =
        Backend.catalog.getAsJsonArray("games").map { it.asJsonObject }.firstOrNull { it.get("type").asInt == type }
            ?: throw ApiError(Backend.BAD_REQUEST, "no game of type $type")

    /**
     * The title of the game whose icon (its tile in the game centre, which binds no name beside it) is at [path],
     * or null: the icon's placeholder carries it (PictureServiceStandIn).
     */
    fun iconTitle(path: String): String? = Backend.catalog.getAsJsonArray("games").map { it.asJsonObject }
        .firstOrNull { it.get("iconUrl").asString.endsWith("/$path") }?.get("title")?.asString

    /**
     * Queues the caller for the game (createType). When another user already waits for it and one of
     * the two owns a room, the match is made there: both leave the queue and are told of the room.
     */
    private fun matchGame(call: Call): Any {
        val uid = call.user.get("id").asLong
        val type = call.text("createType").toInt()
        val game = game(type)
        val queue = queues.getOrPut(type) { mutableListOf() }
        synchronized(queue) {
            queue.remove(uid)
            val partner = queue.firstOrNull { RoomServiceStandIn.roomOf(it) != null || RoomServiceStandIn.roomOf(uid) != null }
            if (partner == null) {
                queue += uid
                Backend.log("user $uid waits for a match of game $type")
            } else {
                queue.remove(partner)
                val room = (RoomServiceStandIn.roomOf(partner) ?: RoomServiceStandIn.roomOf(uid))!!.get("roomId").asString
                Backend.log("users $partner and $uid matched for game $type in room $room")
                val notice = mapOf("roomId" to room, "type" to type, "thirdGameType" to game.get("thirdGameType").asInt)
                for (user in listOf(partner, uid)) IMServiceStandIn.notifyUser(user, NOTICE_MATCHED, notice)
            }
        }
        return mapOf("expireIn" to MATCH_EXPIRE_MS)
    }

    /**
     * Queues the caller for a game room of the game (type) in the mode (modeType) at the fee its
     * currency and price enum name, refused with [NO_FEE] past the balance. A partner found who still
     * covers it, the game opens in the room of one of the two, each of them paying the fee.
     */
    private fun matchGameRoom(call: Call): Any {
        val uid = call.user.get("id").asLong
        val type = call.text("type").toInt()
        val mode = call.text("modeType").toInt()
        val game = game(type)
        val fee = game.getAsJsonArray("modeGameCurrencyFees").map { it.asJsonObject }
            .firstOrNull { it.get("modeType").asInt == mode && it.get("currencyType").asInt == call.text("currencyType").toInt() }
            ?.getAsJsonArray("feePrices")?.map { it.asJsonObject }?.firstOrNull { it.get("priceEnum").asInt == call.text("feePriceEnum").toInt() }
            ?: throw ApiError(Backend.BAD_REQUEST, "game $type has no such mode or fee")
        val currency = call.text("currencyType").toInt()
        val price = fee.get("price").asLong
        if (!covers(uid, currency, price)) throw ApiError(NO_FEE, "the fee is more than the balance")
        val queue = roomQueues.getOrPut("$type/$mode") { mutableListOf() }
        synchronized(queue) {
            queue.remove(uid)
            val partner = queue.firstOrNull { (RoomServiceStandIn.roomOf(it) != null || RoomServiceStandIn.roomOf(uid) != null) && covers(it, currency, price) }
            if (partner == null) {
                queue += uid
                Backend.log("user $uid waits for a game room of game $type, mode $mode")
            } else {
                queue.remove(partner)
                val room = (RoomServiceStandIn.roomOf(partner) ?: RoomServiceStandIn.roomOf(uid))!!.get("roomId").asString
                roomGames[room] = gameInfo(game, room, partner, listOf(partner, uid), currency, price)
                    .also { info -> for (player in listOf(partner, uid)) payFee(player, info, currency, price) }
                Backend.log("users $partner and $uid matched for game $type in game room $room")
                val notice = mapOf("roomId" to room, "type" to type, "thirdGameType" to game.get("thirdGameType").asInt)
                for (user in listOf(partner, uid)) IMServiceStandIn.notifyUser(user, NOTICE_MATCHED, notice)
            }
        }
        return mapOf("noticeMatchTimestamp" to emptyList<Long>(), "enableTimeStamp" to System.currentTimeMillis(), "runAwayFrequency" to 0, "timeType" to 0)
    }

    /** The room's game while it waits for its players, or the refusal. */
    private fun preparing(call: Call): JsonObject {
        val game = roomGames[call.text("roomId")] ?: throw ApiError(Backend.BAD_REQUEST, "the room has no game")
        if (game.get("status").asInt != STATUS_PREPARING) throw ApiError(Backend.BAD_REQUEST, "the game has begun")
        return game
    }

    /**
     * The caller joins the room's game, unless it is full, paying its fee (refused with [NO_FEE] past the balance); a player
     * already in it keeps their place.
     */
    private fun joinGame(call: Call): Any {
        val uid = call.user.get("id").asLong
        val game = preparing(call)
        synchronized(game) {
            val playing = game.getAsJsonObject("playingInfo")
            val users = playing.getAsJsonArray("gameUsers")
            if (users.none { it.asJsonObject.get("userId").asLong == uid }) {
                if (users.size() >= game.get("maxUserNum").asInt) throw ApiError(Backend.BAD_REQUEST, "the game is full")
                val created = game.getAsJsonObject("createInfo")
                payFee(uid, game, created.get("currencyType").asInt, created.get("feePrice").asLong)
                val player = player(uid)
                users.add(player)
                playing.getAsJsonArray("gameAllUsers").add(player)
                playing.addProperty("totalUserNum", users.size())
                Backend.log("user $uid joined the game of room ${game.get("roomId").asString}")
            }
        }
        return mapOf("gameInfo" to game)
    }

    /** A player of the room's game is ready; all of them ready, and enough of them, the game starts. */
    private fun userReady(call: Call): Any {
        val uid = call.user.get("id").asLong
        val game = preparing(call)
        synchronized(game) {
            val users = game.getAsJsonObject("playingInfo").getAsJsonArray("gameUsers").map { it.asJsonObject }
            val player = users.firstOrNull { it.get("userId").asLong == uid } ?: throw ApiError(Backend.BAD_REQUEST, "join the game first")
            player.addProperty("status", PLAYER_READY)
            if (users.size >= game.get("minUserNumRequired").asInt && users.all { it.get("status").asInt == PLAYER_READY }) {
                game.addProperty("status", STATUS_PLAYING)
                Backend.log("the game of room ${game.get("roomId").asString} starts")
            }
        }
        return mapOf("gameInfo" to game)
    }

    /** User [id] as a player who has joined. */
    private fun player(id: Long): JsonObject {
        val user = Backend.users.getValue(id)
        fun field(name: String) = user.get(name)?.takeIf { !it.isJsonNull }?.asString
        return Backend.gson.toJsonTree(mapOf("gameRole" to 0, "userFace" to field("faceImage"), "userGender" to (field("gender")?.toIntOrNull() ?: 0),
            "userId" to id, "userLevel" to RankServiceStandIn.level(id, 1), "userWealthLevel" to RankServiceStandIn.level(id, 2), "userName" to field("nickName"), "userActiveMedals" to emptyList<Any>(),
            "status" to PLAYER_JOINED)).asJsonObject
    }

    /** A new game of [game] in [roomId], created by [creator], with [players] (user ids) in it. */
    private fun gameInfo(game: JsonObject, roomId: String, creator: Long, players: List<Long>, currency: Int, price: Long): JsonObject {
        val now = System.currentTimeMillis()
        val users = Backend.gson.toJsonTree(players.map(::player))
        return Backend.gson.toJsonTree(mapOf(
            "createInfo" to mapOf("createTimestamp" to now, "createUserId" to creator, "currencyType" to currency, "extensionJson" to "{}",
                "feePrice" to price, "type" to game.get("type").asInt, "thirdGameType" to game.get("thirdGameType").asInt,
                "thirdGameId" to game.get("thirdGameId").asString, "iconUrl" to game.get("iconUrl").asString, "gameName" to game.get("title").asString),
            "gameId" to nextGameId.get().toString(), "gameUniqueId" to nextGameId.getAndIncrement(), "maxUserNum" to 4, "minUserNumRequired" to 2,
            "playingInfo" to mapOf("gameAllUsers" to users, "gameUsers" to users, "totalUserNum" to players.size),
            "roomId" to roomId, "roomOwnerEarnPercentage" to 0, "status" to STATUS_PREPARING, "sysEarnPercentage" to 10, "timestamp" to now,
            "winnersTotalPrice" to price * players.size * 9 / 10,
        )).asJsonObject
    }

    /** The caller leaves the game of the room; with fewer players than it needs, the game ends. */
    private fun userExit(call: Call): Any {
        val uid = call.user.get("id").asLong
        val game = roomGames[call.text("roomId")] ?: throw ApiError(Backend.BAD_REQUEST, "the room has no game")
        synchronized(game) {
            val playing = game.getAsJsonObject("playingInfo")
            for (list in listOf("gameUsers", "gameAllUsers")) {
                val users = playing.getAsJsonArray(list)
                users.firstOrNull { it.asJsonObject.get("userId").asLong == uid }?.let { users.remove(it) }
            }
            playing.addProperty("totalUserNum", playing.getAsJsonArray("gameUsers").size())
            if (playing.getAsJsonArray("gameUsers").size() < game.get("minUserNumRequired").asInt) game.addProperty("status", STATUS_ENDED)
            Backend.log("user $uid left the game of room ${game.get("roomId").asString}")
        }
        return mapOf("gameInfo" to game)
    }

    /** The refusal of a fee the wallet does not cover (the app offers its recharge), and a game free of fees. */
    const val NO_FEE = 50069
    const val FREE = 99
    /** The fees paid into each game (gameUniqueId), by player, in the game's currency. */
    private val fees = ConcurrentHashMap<Long, ConcurrentHashMap<Long, Long>>()

    /** The wallet currency (WalletServiceStandIn) of a game's currency: 0 coins, 1 crystals. */
    private fun walletCurrency(currency: Int) = if (currency == 0) WalletServiceStandIn.COIN else WalletServiceStandIn.CRYSTAL

    /** The game's fees by currency, its modes' fees together; the default mode's default fee is the default. */
    private fun feePrices(call: Call): Any {
        call.user
        val modes = game(call.text("gameType").toInt()).getAsJsonArray("modeGameCurrencyFees").map { it.asJsonObject }
        return mapOf("gameCurrencyFees" to modes.groupBy { it.get("currencyType").asInt }.map { (currency, fees) ->
            mapOf("currencyType" to currency, "default" to fees.any { it.get("default").asBoolean },
                "feePrices" to fees.flatMap { mode -> mode.getAsJsonArray("feePrices").map { it.asJsonObject }.map { fee ->
                    mapOf("price" to fee.get("price").asLong, "priceEnum" to fee.get("priceEnum").asInt,
                        "default" to (mode.get("default").asBoolean && fee.get("default").asBoolean))
                } })
        })
    }

    /** Whether [uid]'s wallet covers [price] of [currency]. */
    private fun covers(uid: Long, currency: Int, price: Long) =
        currency == FREE || price <= 0 || WalletServiceStandIn.amount(uid, walletCurrency(currency)).toLong() >= price

    /** [uid] pays [price] of [currency] into [game], or is refused with [NO_FEE]. */
    private fun payFee(uid: Long, game: JsonObject, currency: Int, price: Long) {
        if (currency != FREE && price > 0) {
            if (!covers(uid, currency, price)) throw ApiError(NO_FEE, "the fee is more than the balance")
            WalletServiceStandIn.change(uid, walletCurrency(currency), java.math.BigDecimal.valueOf(-price), "gameFee", game.getAsJsonObject("createInfo").get("gameName").asString)
        }
        fees.getOrPut(game.get("gameUniqueId").asLong) { ConcurrentHashMap() }[uid] = price
    }

    /**
     * The caller, in the room, makes a game there of the game (type) at the fee its currency and price enum name (none in
     * the free currency); with createUserAlsoJoin they join it, paying the fee. A room holds one game at a time.
     */
    private fun prepareGame(call: Call): Any {
        val uid = call.user.get("id").asLong
        val roomId = call.text("roomId")
        RoomServiceStandIn.room(roomId)
        if (RoomServiceStandIn.present[uid] != roomId) throw ApiError(Backend.BAD_REQUEST, "the caller is not in the room")
        val game = game(call.text("type").toInt())
        val currency = call.text("currencyType").toInt()
        val price = if (currency == FREE) 0L else game.getAsJsonArray("modeGameCurrencyFees").map { it.asJsonObject }
            .filter { it.get("currencyType").asInt == currency }.flatMap { it.getAsJsonArray("feePrices").map { fee -> fee.asJsonObject } }
            .firstOrNull { it.get("priceEnum").asInt == call.text("feePriceEnum").toInt() }?.get("price")?.asLong
            ?: throw ApiError(Backend.BAD_REQUEST, "the game has no such fee")
        val join = call.request.get("createUserAlsoJoin")?.asBoolean == true
        synchronized(roomGames) {
            if (roomGames[roomId]?.get("status")?.asInt?.let { it != STATUS_ENDED } == true) throw ApiError(Backend.BAD_REQUEST, "the room has a game")
            val info = gameInfo(game, roomId, uid, if (join) listOf(uid) else emptyList(), currency, price)
            if (join) payFee(uid, info, currency, price)
            roomGames[roomId] = info
            Backend.log("user $uid made a game of ${game.get("title").asString} in room $roomId")
            return mapOf("gameInfo" to info)
        }
    }

    /** The room's waiting game, when the caller made it or owns the room (MultipleUserGameInfo.canCancelGame). */
    private fun ownGame(call: Call): JsonObject {
        val uid = call.user.get("id").asLong
        val game = preparing(call)
        if (game.getAsJsonObject("createInfo").get("createUserId").asLong != uid && RoomServiceStandIn.room(call.text("roomId")).get("roomOwnerId").asLong != uid)
            throw ApiError(RoomServiceStandIn.NOT_ALLOWED, "not the game's creator or the room's owner")
        return game
    }

    /** The room's waiting game starts, with at least the players it needs (a game begun is refused). */
    private fun startGame(call: Call): Any {
        val game = ownGame(call)
        synchronized(game) {
            if (game.getAsJsonObject("playingInfo").getAsJsonArray("gameUsers").size() < game.get("minUserNumRequired").asInt)
                throw ApiError(Backend.BAD_REQUEST, "the game has too few players")
            game.addProperty("status", STATUS_PLAYING)
            Backend.log("the game of room ${game.get("roomId").asString} starts")
        }
        return mapOf("gameInfo" to game)
    }

    /** The room's waiting game ends unplayed; its players get their fees back. */
    private fun cancelGame(call: Call): Any {
        val game = ownGame(call)
        synchronized(game) {
            game.addProperty("status", STATUS_ENDED)
            val currency = game.getAsJsonObject("createInfo").get("currencyType").asInt
            fees.remove(game.get("gameUniqueId").asLong)?.forEach { (player, price) ->
                if (currency != FREE && price > 0) WalletServiceStandIn.pay(player, walletCurrency(currency), price, "gameFee", "Game cancelled")
            }
            Backend.log("the game of room ${game.get("roomId").asString} is cancelled")
        }
        return mapOf("gameInfo" to game)
    }

    /** The users in the room (inviteType 1) who are not in its waiting game, to invite to it. */
    private fun inviteUsers(call: Call): Any {
        val uid = call.user.get("id").asLong
        val roomId = call.text("roomId")
        val game = roomGames[roomId]?.takeIf { it.get("status").asInt == STATUS_PREPARING } ?: return mapOf("inviteGameUserInfos" to emptyList<Any>())
        val players = game.getAsJsonObject("playingInfo").getAsJsonArray("gameUsers").map { it.asJsonObject.get("userId").asLong }
        return mapOf("inviteGameUserInfos" to RoomServiceStandIn.usersIn(roomId).filter { it != uid && it !in players }.map { user ->
            mapOf("userId" to user, "nickName" to Backend.userText(user, "nickName"), "faceImage" to Backend.userText(user, "faceImage"),
                "shortId" to Backend.userText(user, "shortId"), "gameIconUrl" to game.getAsJsonObject("createInfo").get("iconUrl").asString, "invited" to false)
        })
    }

    /** The rooms whose game is running (MultipleUserGameListToUserInfo: the room, its game's type and icon), a page (index) at a time. */
    private fun gameRoomList(call: Call): Any {
        call.user
        val index = call.text("index").toInt()
        val running = roomGames.values.filter { it.get("status").asInt != STATUS_ENDED }.sortedByDescending { it.get("timestamp").asLong }
            .mapNotNull { game -> RoomServiceStandIn.rooms[game.get("roomId").asString]?.deepCopy()?.apply {
                addProperty("gameType", game.getAsJsonObject("createInfo").get("type").asInt); addProperty("gameIconUrl", game.getAsJsonObject("createInfo").get("iconUrl").asString) } }
        val page = running.drop(index * RoomServiceStandIn.PAGE_SIZE).take(RoomServiceStandIn.PAGE_SIZE)
        return mapOf("gameInfos" to page, "hasMore" to (running.size > (index + 1) * RoomServiceStandIn.PAGE_SIZE), "index" to index,
            "size" to page.size, "total" to running.size)
    }

    private fun sudCode(call: Call): Any {
        val uid = call.user.get("id").asLong
        return mapOf("code" to "$uid:" + Backend.randomDigits(32, hex = true), "expireIn" to 3600000L, "appId" to Backend.catalog.get("gameAppId").asString)
    }
}
