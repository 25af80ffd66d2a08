package gameapi

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.net.request.entity.BaseRequestEmpty

/**
 * Single GameService requests; a fresh service proxy is built on each call.
 */

/** Turns on "do not disturb" for multi-user game invitations. */
suspend fun openMultipleUserGameInviteNotDisturbSwitch(request: BaseRequestEmpty) =
    ServiceFactory.createService(GameService::class.java).openMultipleUserGameInviteNotDisturbSwitch(request)

/** The game rooms that are preparing a game now. */
suspend fun getInPreparingGameRoomList(request: BaseRequestEmpty) =
    ServiceFactory.createService(GameService::class.java).getInPreparingGameRoomList(request)
