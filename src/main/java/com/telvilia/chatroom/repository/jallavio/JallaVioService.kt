/*
 * Declares the Retrofit API for the room finger-guessing game: fetch the gift config, create a
 * game, read one game's info, and join a game. Each call is a suspend POST. Its body is wrapped in
 * BaseRequest, or BaseRequestEmpty for the config call, and its reply comes back in BaseResponse.
 * The info and join requests both name a game by its creator id, its game id and its room id.
 */
package com.telvilia.chatroom.repository.jallavio

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.jallavio.proto.CreateFingerGameReq
import com.telvilia.chatroom.repository.jallavio.proto.GetFingerGameInfoReq
import com.telvilia.chatroom.repository.jallavio.proto.GetFingerGameInfoResult
import com.telvilia.chatroom.repository.jallavio.proto.GetJallaVioConfigResult
import com.telvilia.chatroom.repository.jallavio.proto.JoinFingerGameReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The paths have no leading slash, so Retrofit resolves them against the base URL's path. A
 * non-2xx reply makes these suspend calls throw HttpException instead of returning a BaseResponse.
 */
interface JallaVioService {

    /**
     * 创建猜拳游戏
     */
    @POST("broadcast/room/fun/createFingerGuessingGame")
    suspend fun createFingerGuessingGame(@Body request: BaseRequest<CreateFingerGameReq>): BaseResponse<BooleanResult>

    /**
     * 获取猜拳游戏配置
     */
    @POST("broadcast/room/fun/getFingerGuessingGameConfig")
    suspend fun getFingerGuessingGameConfig(@Body request: BaseRequestEmpty): BaseResponse<GetJallaVioConfigResult>

    /**
     * 加入猜拳游戏
     */
    @POST("broadcast/room/fun/joinFingerGuessingGame")
    suspend fun joinFingerGuessingGame(@Body request: BaseRequest<JoinFingerGameReq>): BaseResponse<BooleanResult>

    /**
     * 获取猜拳游戏
     */
    @POST("broadcast/room/fun/getFingerGuessingGameInfo")
    suspend fun getFingerGuessingGameInfo(@Body request: BaseRequest<GetFingerGameInfoReq>): BaseResponse<GetFingerGameInfoResult>
}
