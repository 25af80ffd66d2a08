/*
 * Maps each room-event operation to a suspend Retrofit POST. Six calls return event lists as
 * GetUserEventsResult, and getEventById returns one GetUserEventResult. The six actions
 * (subscribe, unsubscribe, audit, close and the two shares) return a BooleanResult.
 * @JvmSuppressWildcards keeps the body parameter as BaseRequest<Object> in bytecode. Without it,
 * BaseRequest's covariant type parameter would make Kotlin emit a wildcard, which Retrofit refuses
 * as a parameter type.
 */
package com.telvilia.chatroom.roomevent

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.chatroom.repository.room.proto.GetUserEventResult
import com.telvilia.chatroom.repository.room.proto.GetUserEventsResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service for room events (activities): lists, one event, subscribing, reviewing,
 * closing and sharing. Callers build the request body, so every method takes any BaseRequest.
 */
interface RoomEventService {

    /**
     * With a non-null return type, Retrofit throws on an HTTP error or an empty body rather than
     * returning null, and the same holds for every method here.
     */
    @POST("broadcast/room/event/getSquareEvents")
    suspend fun getSquareEvents(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<GetUserEventsResult>

    @POST("broadcast/room/event/getSubscribedEvents")
    suspend fun getSubscribedEvents(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<GetUserEventsResult>

    @POST("broadcast/room/event/getUserOwnerEvents")
    suspend fun getUserOwnerEvents(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<GetUserEventsResult>

    /**
     * Lists events awaiting review, the ones the audit endpoint below decides on.
     */
    @POST("broadcast/room/event/getToBeAuditEvents")
    suspend fun getToBeAuditEvents(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<GetUserEventsResult>

    @POST("broadcast/room/event/getUserEvents")
    suspend fun getUserEvents(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<GetUserEventsResult>

    /**
     * This is the one call here that answers with a single event (GetUserEventResult) rather than
     * a list.
     */
    @POST("broadcast/room/event/getEventById")
    suspend fun getEventById(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<GetUserEventResult>

    /**
     * Although it is named for a message card, it answers with the same list result type as the
     * list calls.
     */
    @POST("broadcast/room/event/getRoomUserEventMessageCard")
    suspend fun getRoomUserEventMessageCard(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<GetUserEventsResult>

    @POST("broadcast/room/event/subscribe")
    suspend fun subscribe(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<BooleanResult>

    /**
     * Subscribing and unsubscribing are separate endpoints, so the caller picks one by the event's
     * current state.
     */
    @POST("broadcast/room/event/unsubscribe")
    suspend fun unsubscribe(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<BooleanResult>

    @POST("broadcast/room/event/audit")
    suspend fun audit(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<BooleanResult>

    @POST("broadcast/room/event/closeEvent")
    suspend fun closeEvent(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<BooleanResult>

    @POST("broadcast/room/event/shareUserEvent")
    suspend fun shareUserEvent(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<BooleanResult>

    @POST("broadcast/room/event/shareRegionActivity")
    suspend fun shareRegionActivity(@Body request: @JvmSuppressWildcards BaseRequest<Any?>): BaseResponse<BooleanResult>
}
