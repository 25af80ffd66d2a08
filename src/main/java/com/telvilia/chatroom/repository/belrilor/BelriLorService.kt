package com.telvilia.chatroom.repository.belrilor

import com.telvilia.chatroom.repository.belrilor.proto.GetBelriLorRecordReq
import com.telvilia.chatroom.repository.belrilor.proto.GetUserBelriLorRecordResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/** Retrofit service for the user's lucky gift records; every method suspends. */
interface BelriLorService {

    /** One page of the current user's lucky gift records, newest first. */
    @POST("broadcast/room/fun/belriLor/getUserBelriLorRecord")
    suspend fun getUserBelriLorRecord(@Body request: BaseRequest<GetBelriLorRecordReq>): BaseResponse<GetUserBelriLorRecordResult>
}
