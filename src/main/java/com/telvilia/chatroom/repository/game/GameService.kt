/*
 * Declares the network calls for multiplayer games inside broadcast rooms: game definitions and
 * fee prices, room lists and preparing rooms, matching and cancelling, joining, readying,
 * preparing, starting, exiting and kicking, invitations and the invite do-not-disturb switch,
 * ranking tops, and SUD game parameters. Retrofit generates the implementation from the
 * annotations. Every call is a POST whose body is either a BaseRequest wrapping a typed payload or
 * a BaseRequestEmpty, and every call returns a nullable BaseResponse around a typed result. Each
 * method is a suspend function, so callers must invoke it from a coroutine, and it suspends until
 * the reply arrives or the call throws.
 */
package com.telvilia.chatroom.repository.game

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.game.proto.CancelMatchGameRoomReq
import com.telvilia.chatroom.repository.game.proto.GetGameRoomListReq
import com.telvilia.chatroom.repository.game.proto.GetGameRoomListResult
import com.telvilia.chatroom.repository.game.proto.GetInPreparingGameRoomListResult
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosReq
import com.telvilia.chatroom.repository.game.proto.GetInviteGameUserInfosResult
import com.telvilia.chatroom.repository.game.proto.GetMultiUserGameRankTopsReq
import com.telvilia.chatroom.repository.game.proto.GetMultiUserGameRankTopsResult
import com.telvilia.chatroom.repository.game.proto.GetRoomMultipleUserGameInfosReq
import com.telvilia.chatroom.repository.game.proto.InviteUserJoinMultipleUserGameReq
import com.telvilia.chatroom.repository.game.proto.MatchMultipleUserGameRoomReq
import com.telvilia.chatroom.repository.game.proto.MatchMultipleUserGameRoomResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameDefinitionResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameFeePriceReq
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameFeePriceResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfoResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfosResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameMatchResult
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameOperateReq
import com.telvilia.chatroom.repository.game.proto.MultipleUserGamePrepareReq
import com.telvilia.chatroom.repository.game.proto.RandomMatchReq
import com.telvilia.chatroom.repository.game.proto.thrid.GetSudCodeResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves each one against the path of the configured
 * base URL. For a base ending in api/, cancelGame posts to
 * api/broadcast/room/fun/multipleUserGame/cancelGame, whereas a leading slash would drop the base
 * path. Return types are declared nullable, so a successful reply with an empty body yields null
 * instead of an exception, and callers have to handle null as well as the wrapper's own result. A
 * reply with a non-2xx status still throws from the suspending call rather than returning.
 */
interface GameService {

    /**
     * The same MultipleUserGameOperateReq payload drives ten calls: cancelGame, cancelMatch,
     * joinGame, kickUser, matchGame, refreshGame, startGame, userCancelReady, userExit and
     * userReady. Changing that class therefore changes the body sent by all ten. prepareGame alone
     * takes MultipleUserGamePrepareReq. The replies split three ways. cancelGame, joinGame,
     * kickUser, startGame, userCancelReady, userExit, userReady and prepareGame return
     * MultipleUserGameInfoResult. cancelMatch, cancelMatchGameRoom, randomMatch, refreshGame and
     * the do-not-disturb switch return only BooleanResult. matchGame returns
     * MultipleUserGameMatchResult.
     */
    @POST("broadcast/room/fun/multipleUserGame/cancelGame")
    suspend fun cancelGame(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameInfoResult>?

    /**
     * 取消匹配
     */
    @POST("broadcast/room/fun/multipleUserGame/cancelMatch")
    suspend fun cancelMatch(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<BooleanResult>?


    /**
     *  取消匹配房间
     */
    @POST("broadcast/room/fun/multipleUserGame/cancelMatchGameRoom")
    suspend fun cancelMatchGameRoom(@Body req: BaseRequest<CancelMatchGameRoomReq>): BaseResponse<BooleanResult>?


    @POST("broadcast/room/fun/multipleUserGame/getFeePrices")
    suspend fun getFeePrices(@Body req: BaseRequest<MultipleUserGameFeePriceReq>): BaseResponse<MultipleUserGameFeePriceResult>?

    @POST("broadcast/room/fun/multipleUserGame/getGameDefinitions")
    suspend fun getGameDefinitions(@Body req: BaseRequestEmpty): BaseResponse<MultipleUserGameDefinitionResult>?


    /**
     * 获取游戏房间列表
     */
    @POST("broadcast/room/fun/getGameRoomList")
    suspend fun getGameRoomList(@Body req: BaseRequest<GetGameRoomListReq>): BaseResponse<GetGameRoomListResult>?

    /**
     * 获取准备中的游戏房间
     */
    @POST("broadcast/room/fun/getInPreparingGameRoomList")
    suspend fun getInPreparingGameRoomList(@Body req: BaseRequestEmpty): BaseResponse<GetInPreparingGameRoomListResult>?

    /**
     * 获取可邀请加入游戏的用户
     */
    @POST("broadcast/room/fun/multipleUserGame/getInviteGameUserInfos")
    suspend fun getInviteGameUserInfos(@Body req: BaseRequest<GetInviteGameUserInfosReq>): BaseResponse<GetInviteGameUserInfosResult>?

    /**
     * 多人游戏 战绩榜
     */
    @POST("broadcast/room/fun/multipleUserGame/getMultipleUserGameRankInfoTop3")
    suspend fun getMultipleUserGameRankInfoTop3(@Body req: BaseRequest<GetMultiUserGameRankTopsReq>): BaseResponse<GetMultiUserGameRankTopsResult>?


    @POST("broadcast/room/fun/multipleUserGame/getRoomMultipleUserGameInfos")
    suspend fun getRoomMultipleUserGameInfos(@Body req: BaseRequest<GetRoomMultipleUserGameInfosReq>): BaseResponse<MultipleUserGameInfosResult>?


    /**
     * 获取sud游戏参数
     */
    @POST("broadcast/room/sud/getSudCode")
    suspend fun getSudCode(@Body req: BaseRequestEmpty): BaseResponse<GetSudCodeResult>?


    /**
     * 获取sud游戏参数（不在房间内）
     */
    @POST("broadcast/room/sud/getSudCodeWithNotInRoom")
    suspend fun getSudCodeWithNotInRoom(@Body req: BaseRequestEmpty): BaseResponse<GetSudCodeResult>?

    /**
     * 邀请用户参加多人游戏
     */
    @POST("broadcast/room/fun/multipleUserGame/inviteUserJoinMultipleUserGame")
    suspend fun inviteUserJoinMultipleUserGame(@Body req: BaseRequest<InviteUserJoinMultipleUserGameReq>): BaseResponse<GetGameRoomListResult>?

    @POST("broadcast/room/fun/multipleUserGame/joinGame")
    suspend fun joinGame(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameInfoResult>?

    /**
     * 踢出游戏
     */
    @POST("broadcast/room/fun/multipleUserGame/kickUser")
    suspend fun kickUser(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameInfoResult>?


    /**
     * 开始匹配
     */
    @POST("broadcast/room/fun/multipleUserGame/matchGame")
    suspend fun matchGame(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameMatchResult>?

    /**
     * 匹配游戏房间
     */
    @POST("broadcast/room/fun/multipleUserGame/matchGameRoom")
    suspend fun matchGameRoom(@Body req: BaseRequest<MatchMultipleUserGameRoomReq>): BaseResponse<MatchMultipleUserGameRoomResult>?

    /**
     * 打开多人游戏邀请不打扰开关
     */
    @POST("broadcast/room/fun/multipleUserGame/openMultipleUserGameInviteNotDisturbSwitch")
    suspend fun openMultipleUserGameInviteNotDisturbSwitch(@Body req: BaseRequestEmpty): BaseResponse<BooleanResult>?

    @POST("broadcast/room/fun/multipleUserGame/prepareGame")
    suspend fun prepareGame(@Body req: BaseRequest<MultipleUserGamePrepareReq>): BaseResponse<MultipleUserGameInfoResult>?

    @POST("broadcast/room/fun/multipleUserGame/randomMatch")
    suspend fun randomMatch(@Body req: BaseRequest<RandomMatchReq>): BaseResponse<BooleanResult>?

    /**
     * 更新游戏场次
     */
    @POST("broadcast/room/fun/multipleUserGame/refreshGame")
    suspend fun refreshGame(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<BooleanResult>?

    /**
     * 开始游戏
     */
    @POST("broadcast/room/fun/multipleUserGame/startGame")
    suspend fun startGame(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameInfoResult>?

    /**
     * 取消用户准备状态
     */
    @POST("broadcast/room/fun/multipleUserGame/userCancelReady")
    suspend fun userCancelReady(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameInfoResult>?

    @POST("broadcast/room/fun/multipleUserGame/userExit")
    suspend fun userExit(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameInfoResult>?

    /**
     * 用户准备
     */
    @POST("broadcast/room/fun/multipleUserGame/userReady")
    suspend fun userReady(@Body req: BaseRequest<MultipleUserGameOperateReq>): BaseResponse<MultipleUserGameInfoResult>?
}
