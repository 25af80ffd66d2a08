/*
 * Declares Retrofit suspend endpoints for a room calculator feature. Each method POSTs a
 * BaseRequest that wraps the same RoomCalculatorReq type to a path under
 * broadcast/room/fun/calculator, then suspends until the BaseResponse arrives. Start and end
 * return only a ResultBoolean, while the summary and supported-info calls return data payloads.
 */
package com.telvilia.chatroom.repository.`fun`

import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorCharmSupportedInfo
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorReq
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import com.telvilia.net.request.entity.ResultBoolean
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation from these annotations, so any path or body type change must
 * match the server.
 */
internal interface CalculatorService {

    /** 开始 */
    @POST("broadcast/room/fun/calculator/start")
    suspend fun startCalculator(@Body request: BaseRequest<RoomCalculatorReq>): BaseResponse<ResultBoolean>

    /** 结束 */
    @POST("broadcast/room/fun/calculator/end")
    suspend fun endCalculator(@Body request: BaseRequest<RoomCalculatorReq>): BaseResponse<ResultBoolean>


    /** 获取结算信息 */
    @POST("broadcast/room/fun/calculator/getSummary")
    suspend fun getCalculatorSummary(@Body request: BaseRequest<RoomCalculatorReq>): BaseResponse<RoomCalculatorSummary>

    /** 获取魅力值支持信息 */
    @POST("broadcast/room/fun/calculator/getSupportedInfo")
    suspend fun getCalculatorSupportedInfo(@Body request: BaseRequest<RoomCalculatorReq>): BaseResponse<RoomCalculatorCharmSupportedInfo>
}
