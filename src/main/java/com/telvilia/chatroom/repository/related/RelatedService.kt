/*
 * Declares a Retrofit service whose suspend functions POST a BaseRequest-wrapped body to
 * broadcast/room/related endpoints and return a nullable BaseResponse. The frequent, recent and
 * followed room calls share GetRelatedRoomsReq and GetRelatedRoomsResult. The family call sends a
 * family id in GetFamilyRoomsReq and gets GetFamilyRoomsResult back. Callers must invoke them from
 * a coroutine.
 */
package com.telvilia.chatroom.repository.related

import com.telvilia.chatroom.repository.related.proto.GetFamilyRoomsReq
import com.telvilia.chatroom.repository.related.proto.GetFamilyRoomsResult
import com.telvilia.chatroom.repository.related.proto.GetRelatedRoomsReq
import com.telvilia.chatroom.repository.related.proto.GetRelatedRoomsResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface RelatedService {

    /**
     * 獲取常進房間; GetRelatedRoomsReq has no fields, so only the BaseRequest wrapper carries data.
     */
    @POST("broadcast/room/related/getFrequentJoinRooms")
    suspend fun getFrequentJoinRooms(@Body request: BaseRequest<GetRelatedRoomsReq>): BaseResponse<GetRelatedRoomsResult>?
    /**
     * 獲取最近房間
     */
    @POST("broadcast/room/related/getRecentlyRooms")
    suspend fun getRecentlyRooms(@Body request: BaseRequest<GetRelatedRoomsReq>): BaseResponse<GetRelatedRoomsResult>?
    /**
     * 獲取關注房間
     */
    @POST("broadcast/room/related/getFollowRooms")
    suspend fun getFollowRooms(@Body request: BaseRequest<GetRelatedRoomsReq>): BaseResponse<GetRelatedRoomsResult>?

    /**
     * 獲取家族房間
     */
    @POST("broadcast/room/related/getFamilyRooms")
    suspend fun getFamilyRooms(@Body request: BaseRequest<GetFamilyRoomsReq>): BaseResponse<GetFamilyRoomsResult>?
}
