/*
 * Forwards each multi-user game request to the GameService method of the same name and returns its
 * result as is, typed as GameService declares it. Nothing here catches, retries or maps errors, so
 * anything the service call throws reaches the caller. Because these functions are internal and
 * suspending, they can only be called from coroutines in the same module.
 */
package game.multiuser

import app.network.ServiceFactory
import com.telvilia.chatroom.repository.game.GameService
import com.telvilia.chatroom.repository.game.proto.GetRoomMultipleUserGameInfosReq
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.chatroom.repository.game.proto.MultipleUserGamePrepareReq
import com.telvilia.net.request.entity.BaseRequest

/*
 * The multi-user game operations, each sent through a fresh GameService.
 */

internal suspend fun joinGame(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).joinGame(request)

/**
 * Takes the same operate request body as joinGame. The request alone has to identify the user to
 * remove, since nothing else is passed.
 */
internal suspend fun kickUser(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).kickUser(request)

internal suspend fun refreshGame(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).refreshGame(request)

internal suspend fun startGame(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).startGame(request)

internal suspend fun userReady(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).userReady(request)

/**
 * Readying and cancelling readiness share the operate request type, so the two calls differ only
 * in the endpoint they reach, not in the body.
 */
internal suspend fun userCancelReady(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).userCancelReady(request)

internal suspend fun userExit(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).userExit(request)

internal suspend fun cancelGame(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).cancelGame(request)

internal suspend fun cancelMatch(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).cancelMatch(request)

internal suspend fun matchGame(request: BaseRequest<MultipleUserGameOperateReq>) =
    ServiceFactory.createService(GameService::class.java).matchGame(request)

/**
 * This is the one call here that takes a MultipleUserGamePrepareReq rather than the operate
 * request.
 */
internal suspend fun prepareGame(request: BaseRequest<MultipleUserGamePrepareReq>) =
    ServiceFactory.createService(GameService::class.java).prepareGame(request)

/**
 * Reads the room's multi-user game infos, using its own request type instead of the operate
 * request.
 */
internal suspend fun getRoomMultipleUserGameInfos(request: BaseRequest<GetRoomMultipleUserGameInfosReq>) =
    ServiceFactory.createService(GameService::class.java).getRoomMultipleUserGameInfos(request)
