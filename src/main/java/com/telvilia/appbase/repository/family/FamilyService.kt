/*
 * Declares the suspend Retrofit endpoints for families: joining and leaving, admin and member
 * management, search, rankings, daily check-in and point-reward exchange. Each call is a POST
 * whose body is either a BaseRequest wrapping a typed payload or a BaseRequestEmpty when the
 * endpoint takes no parameters, and each result comes back wrapped in BaseResponse. Paths fall
 * under three prefixes (user/family, statistics/rank, payment/family), all relative, so Retrofit
 * resolves them against the base URL of the instance that creates this service. Every method
 * suspends, so it must be called from a coroutine.
 */
package com.telvilia.appbase.repository.family

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardReq
import com.telvilia.appbase.repository.family.proto.ExchangeFamilyPointRewardResult
import com.telvilia.appbase.repository.family.proto.FamilyDailyActivityPointResult
import com.telvilia.appbase.repository.family.proto.FamilyInRankResult
import com.telvilia.appbase.repository.family.proto.FamilyRankReq
import com.telvilia.appbase.repository.family.proto.FamilySearchReq
import com.telvilia.appbase.repository.family.proto.FamilySearchResult
import com.telvilia.appbase.repository.family.proto.FamilyTopUsersReq
import com.telvilia.appbase.repository.family.proto.FamilyTopUsersResult
import com.telvilia.appbase.repository.family.proto.FamilyUserOperateReq
import com.telvilia.appbase.repository.family.proto.FamilyUserOperateResult
import com.telvilia.appbase.repository.family.proto.GetActivityCheckInInfoResult
import com.telvilia.appbase.repository.family.proto.GetApplyingFamilyInfosByAdminResult
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetFamilyInfoResult
import com.telvilia.appbase.repository.family.proto.GetFamilyRankNumReq
import com.telvilia.appbase.repository.family.proto.GetFamilyRankNumResult
import com.telvilia.appbase.repository.family.proto.GetFamilyTeamPointAndTaskResult
import com.telvilia.appbase.repository.family.proto.GetFamilyUsersReq
import com.telvilia.appbase.repository.family.proto.GetFamilyUsersResult
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoResult
import com.telvilia.appbase.repository.family.proto.JoinFamilyReq
import com.telvilia.appbase.repository.family.proto.JoinFamilyResult
import com.telvilia.appbase.repository.family.proto.LeaveFamilyReq
import com.telvilia.appbase.repository.family.proto.LeaveFamilyResult
import com.telvilia.appbase.repository.family.proto.PagedFamilyRankReq
import com.telvilia.appbase.repository.family.proto.PagedFamilyUserRankReq
import com.telvilia.appbase.repository.family.proto.PagedRankResult
import com.telvilia.appbase.repository.family.proto.PagedRecommendFamilyRankReq
import com.telvilia.appbase.repository.family.proto.PagedRecommendRankResult
import com.telvilia.appbase.repository.family.proto.RemoveFamilyUserResult
import com.telvilia.appbase.repository.family.proto.SearchFamilyUserReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit generates the implementation through Retrofit.create; no state is held here, so calls
 * are independent and can run in any order.
 */
interface FamilyService {

    @POST("user/family/joinFamily")
    suspend fun joinFamily(@Body request: BaseRequest<JoinFamilyReq>): BaseResponse<JoinFamilyResult>

    @POST("user/family/leaveFamily")
    suspend fun leaveFamily(@Body request: BaseRequest<LeaveFamilyReq>): BaseResponse<LeaveFamilyResult>

    /**
     * Adding an admin, removing an admin and removing a member all send the same
     * FamilyUserOperateReq payload; only the path and result type differ.
     */
    @POST("user/family/addFamilyAdmin")
    suspend fun addFamilyAdmin(@Body request: BaseRequest<FamilyUserOperateReq>):
        BaseResponse<FamilyUserOperateResult>

    /**
     * Unlike the other two member operations, this one returns RemoveFamilyUserResult rather than
     * FamilyUserOperateResult, so callers cannot share one result handler across all three.
     */
    @POST("user/family/removeFamilyAdmin")
    suspend fun removeFamilyAdmin(@Body request: BaseRequest<FamilyUserOperateReq>):
        BaseResponse<RemoveFamilyUserResult>

    @POST("user/family/removeFamilyUser")
    suspend fun removeFamilyUser(@Body request: BaseRequest<FamilyUserOperateReq>):
        BaseResponse<FamilyUserOperateResult>

    @POST("user/family/getUserFamilyInfo")
    suspend fun getUserFamilyInfo(@Body request: BaseRequest<GetUserFamilyInfoReq>):
        BaseResponse<GetUserFamilyInfoResult>

    @POST("user/family/getFamilyUsers")
    suspend fun getFamilyUsers(@Body request: BaseRequest<GetFamilyUsersReq>):
        BaseResponse<GetFamilyUsersResult>

    /**
     * Search takes a FamilySearchReq and returns a FamilySearchResult.
     */
    @POST("user/family/getFamilys")
    suspend fun getFamilys(@Body request: BaseRequest<FamilySearchReq>): BaseResponse<FamilySearchResult>

    /**
     * Sends an empty body; the endpoint takes no payload fields.
     */
    @POST("user/family/getApplyingFamilyInfosByAdmin")
    suspend fun getApplyingFamilyInfosByAdmin(@Body request: BaseRequestEmpty):
        BaseResponse<GetApplyingFamilyInfosByAdminResult>

    /**
     * Reuses the join payload to ask whether an application already exists, and the answer arrives
     * as a BooleanResult instead of a join result.
     */
    @POST("user/family/checkUserHasFamilyApply")
    suspend fun checkUserHasFamilyApply(@Body request: BaseRequest<JoinFamilyReq>): BaseResponse<BooleanResult>

    /**
     * Returns the same GetFamilyUsersResult type as getFamilyUsers, so search hits and the plain
     * member list can be parsed and shown the same way.
     */
    @POST("user/family/searchFamilyUser")
    suspend fun searchFamilyUser(@Body request: BaseRequest<SearchFamilyUserReq>):
        BaseResponse<GetFamilyUsersResult>

    /**
     * Member ranking within a family and the family ranking itself both return PagedRankResult,
     * differing only in request type and path.
     */
    @POST("statistics/rank/getFamilyUserRank")
    suspend fun getFamilyUserRank(@Body request: BaseRequest<PagedFamilyUserRankReq>):
        BaseResponse<PagedRankResult>

    @POST("statistics/rank/getUserFamilyRankInfo")
    suspend fun getUserFamilyRankInfo(@Body request: BaseRequest<FamilyRankReq>): BaseResponse<FamilyInRankResult>

    @POST("statistics/rank/getFamilyRank")
    suspend fun getFamilyRank(@Body request: BaseRequest<PagedFamilyRankReq>): BaseResponse<PagedRankResult>

    @POST("statistics/rank/getFamilyRankNum")
    suspend fun getFamilyRankNum(@Body request: BaseRequest<GetFamilyRankNumReq>):
        BaseResponse<GetFamilyRankNumResult>

    /**
     * Recommendations use their own paged request and result types rather than PagedRankResult.
     */
    @POST("statistics/rank/getFamilyRecommendRank")
    suspend fun getFamilyRecommendRank(@Body request: BaseRequest<PagedRecommendFamilyRankReq>):
        BaseResponse<PagedRecommendRankResult>

    @POST("user/family/getFamilyInfo")
    suspend fun getFamilyInfo(@Body request: BaseRequest<GetFamilyInfoReq>): BaseResponse<GetFamilyInfoResult>

    @POST("statistics/rank/getFamilyTopUsers")
    suspend fun getFamilyTopUsers(@Body request: BaseRequest<FamilyTopUsersReq>):
        BaseResponse<FamilyTopUsersResult>

    /**
     * Check-in and the check-in reward lookup both send an empty body and return
     * GetActivityCheckInInfoResult.
     */
    @POST("payment/family/familyDailyActivityCheckIn")
    suspend fun familyDailyActivityCheckIn(@Body request: BaseRequestEmpty):
        BaseResponse<GetActivityCheckInInfoResult>

    @POST("payment/family/getFamilyCheckInReward")
    suspend fun getFamilyCheckInReward(@Body request: BaseRequestEmpty):
        BaseResponse<GetActivityCheckInInfoResult>

    @POST("payment/family/getFamilyTeamPointAndTask")
    suspend fun getFamilyTeamPointAndTask(@Body request: BaseRequestEmpty):
        BaseResponse<GetFamilyTeamPointAndTaskResult>

    /**
     * The result carries the reward price list and reward items that the exchange call below acts
     * on.
     */
    @POST("payment/family/getUserPointAndRewards")
    suspend fun getUserPointAndRewards(@Body request: BaseRequestEmpty): BaseResponse<FamilyDailyActivityPointResult>

    /**
     * The request carries a single Int point value; the result returns an icon URL and a point
     * value.
     */
    @POST("payment/family/exchangePointReward")
    suspend fun exchangePointReward(@Body request: BaseRequest<ExchangeFamilyPointRewardReq>):
        BaseResponse<ExchangeFamilyPointRewardResult>
}
