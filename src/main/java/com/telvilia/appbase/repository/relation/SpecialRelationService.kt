/*
 * Declares the Retrofit endpoints for a user's special relations: reading lists and invitation
 * records, looking up a type, removing, hiding or showing a relation, and confirming or rejecting
 * one. Every method is a suspending POST that sends its request entity wrapped in BaseRequest as
 * the body. Each returns a nullable BaseResponse around the matching result entity, so callers
 * must check for null before reading it. Confirm and reject share the generic BooleanResult, while
 * the other calls have their own result types. The paths are relative, so the full URL comes from
 * the base URL of the Retrofit instance that creates this interface.
 */
package com.telvilia.appbase.repository.relation

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.relation.proto.ConfirmRelationReq
import com.telvilia.appbase.repository.relation.proto.DeleteUserSpecialRelationReq
import com.telvilia.appbase.repository.relation.proto.DeleteUserSpecialRelationResult
import com.telvilia.appbase.repository.relation.proto.GetAllRelationListReq
import com.telvilia.appbase.repository.relation.proto.GetSpecialRelationTypeReq
import com.telvilia.appbase.repository.relation.proto.GetSpecialRelationTypeResult
import com.telvilia.appbase.repository.relation.proto.GetUserInvitedSpecialRelationRecordsReq
import com.telvilia.appbase.repository.relation.proto.GetUserInvitedSpecialRelationRecordsResult
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListReq
import com.telvilia.appbase.repository.relation.proto.GetUserSpecialRelationListResult
import com.telvilia.appbase.repository.relation.proto.HideUserSpecialRelationReq
import com.telvilia.appbase.repository.relation.proto.HideUserSpecialRelationResult
import com.telvilia.appbase.repository.relation.proto.RejectRelationReq
import com.telvilia.appbase.repository.relation.proto.ShowUserSpecialRelationReq
import com.telvilia.appbase.repository.relation.proto.ShowUserSpecialRelationResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime. Because the methods are suspend functions, they
 * must be called from a coroutine.
 */
interface SpecialRelationService {

    /**
     * getList and getAllList return the same result type. getAllList narrows its request with a
     * user id and a set of relation types to show.
     */
    @POST("user/specialRelation/getList")
    suspend fun getList(@Body request: BaseRequest<GetUserSpecialRelationListReq>): BaseResponse<GetUserSpecialRelationListResult>?

    @POST("user/specialRelation/getAllList")
    suspend fun getAllList(@Body request: BaseRequest<GetAllRelationListReq>): BaseResponse<GetUserSpecialRelationListResult>?

    @POST("user/specialRelation/delete")
    suspend fun delete(@Body request: BaseRequest<DeleteUserSpecialRelationReq>): BaseResponse<DeleteUserSpecialRelationResult>?

    @POST("user/specialRelation/hide")
    suspend fun hide(@Body request: BaseRequest<HideUserSpecialRelationReq>): BaseResponse<HideUserSpecialRelationResult>?

    @POST("user/specialRelation/show")
    suspend fun show(@Body request: BaseRequest<ShowUserSpecialRelationReq>): BaseResponse<ShowUserSpecialRelationResult>?

    @POST("user/specialRelation/getUserInvitedSpecialRelationRecords")
    suspend fun getUserInvitedSpecialRelationRecords(@Body request: BaseRequest<GetUserInvitedSpecialRelationRecordsReq>): BaseResponse<GetUserInvitedSpecialRelationRecordsResult>?

    @POST("user/specialRelation/getSpecialRelationType")
    suspend fun getSpecialRelationType(@Body request: BaseRequest<GetSpecialRelationTypeReq>): BaseResponse<GetSpecialRelationTypeResult>?

    @POST("user/specialRelation/confirm")
    suspend fun confirm(@Body request: BaseRequest<ConfirmRelationReq>): BaseResponse<BooleanResult>?

    @POST("user/specialRelation/reject")
    suspend fun reject(@Body request: BaseRequest<RejectRelationReq>): BaseResponse<BooleanResult>?
}
