/*
 * Declares Retrofit suspend endpoints for room mini-games under broadcast/room/fun: big-or-small
 * guessing, dice, lucky number, seat drawing and treasure boxes. Each call POSTs its body wrapper
 * and suspends until a typed BaseResponse returns. luckyNumber is the only one that sends a
 * BaseRequestEmpty, so it has no request payload type, and drawRoomSeat answers only with a
 * BooleanResult.
 */
package com.telvilia.chatroom.repository.`fun`

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.`fun`.proto.DiceFunReq
import com.telvilia.chatroom.repository.`fun`.proto.DiceFunResult
import com.telvilia.chatroom.repository.`fun`.proto.DrawFunReq
import com.telvilia.chatroom.repository.`fun`.proto.DrawFunResult
import com.telvilia.chatroom.repository.`fun`.proto.LuckyNumberResult
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxByLevelReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxByLevelResult
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxListReq
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxListResult
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxSummaryInfo
import com.telvilia.chatroom.repository.`2`.RoomTreasureBoxSummaryInfoReq
import com.telvilia.chatroom.repository.room.proto.DrawRoomSeatReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
1. 猜大小 [drawFun]
2. 骰子玩法 [diceFun]
3. 幸运数字 [luckyNumber]
4. 开宝箱 [room-treasure-box]
 */
internal interface FunService {

    /** 1. 猜大小 */
    @POST("broadcast/room/fun/drawFun")
    suspend fun drawFun(@Body request: BaseRequest<DrawFunReq>): BaseResponse<DrawFunResult>

    /** 2. 骰子玩法 */
    @POST("broadcast/room/fun/diceFun")
    suspend fun diceFun(@Body request: BaseRequest<DiceFunReq>): BaseResponse<DiceFunResult>

    /** 3. 幸运数字 */
    @POST("broadcast/room/fun/luckyNumber")
    suspend fun luckyNumber(@Body request: BaseRequestEmpty): BaseResponse<LuckyNumberResult>

    /**
     * 抽取麦位互选
     */
    @POST("broadcast/room/fun/drawRoomSeat")
    suspend fun drawRoomSeat(
        @Body request: BaseRequest<DrawRoomSeatReq>
    ): BaseResponse<BooleanResult>

    /**
     * The three treasure-box calls use the hyphenated treasure-box path segment and take their
     * request and result types from the repository.`2` package rather than fun.proto.
     */
    @POST("broadcast/room/fun/treasure-box/getByLevel")
    suspend fun getTreasureBoxByLevel(
        @Body req: BaseRequest<RoomTreasureBoxByLevelReq>
    ): BaseResponse<RoomTreasureBoxByLevelResult>

    /**
     * The RoomTreasureBoxListReq body decides which boxes the server lists, and the result arrives
     * wrapped in BaseResponse like every method here.
     */
    @POST("broadcast/room/fun/treasure-box/getList")
    suspend fun getTreasureBoxList(
        @Body req: BaseRequest<RoomTreasureBoxListReq>
    ): BaseResponse<RoomTreasureBoxListResult>

    /**
     * Returns RoomTreasureBoxSummaryInfo for the boxes selected by the
     * RoomTreasureBoxSummaryInfoReq body.
     */
    @POST("broadcast/room/fun/treasure-box/getSummary")
    suspend fun getTreasureBoxSummary(
        @Body req: BaseRequest<RoomTreasureBoxSummaryInfoReq>
    ): BaseResponse<RoomTreasureBoxSummaryInfo>
}
