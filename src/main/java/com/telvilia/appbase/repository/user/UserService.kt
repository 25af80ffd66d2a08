/*
 * Declares the HTTP calls the app makes for user profile, invites, labels, recommendations, region
 * admins and coin sellers, as a Retrofit interface whose implementation Retrofit generates at
 * runtime. Every call is a suspend function that sends one POST body. Calls with a payload wrap it
 * in BaseRequest<T>, calls without one send BaseRequestEmpty, and every reply comes back wrapped
 * in BaseResponse<T>. The interface keeps no state and imposes no call order, so ordering is up to
 * the caller. Paths are mostly under user/, and three reach payment/ endpoints.
 */
package com.telvilia.appbase.repository.user

import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.friend.proto.FriendListResult
import com.telvilia.appbase.repository.user.proto.AddAdminUserAsFriendReq
import com.telvilia.appbase.repository.user.proto.AddAdminUserAsFriendResult
import com.telvilia.appbase.repository.user.proto.CheckInviteIdReq
import com.telvilia.appbase.repository.user.proto.CheckInviteIdResult
import com.telvilia.appbase.repository.user.proto.GetAllTagsInfoResult
import com.telvilia.appbase.repository.user.proto.GetApplyAgentPermissionResult
import com.telvilia.appbase.repository.user.proto.GetChatBackgroundReq
import com.telvilia.appbase.repository.user.proto.GetChatBackgroundResult
import com.telvilia.appbase.repository.user.proto.GetCoinSellerAllowAutoAddAsFriendResult
import com.telvilia.appbase.repository.user.proto.GetCoupleCabinReq
import com.telvilia.appbase.repository.user.proto.GetCoupleCabinResult
import com.telvilia.appbase.repository.user.proto.GetHideIpCountrySwitchResult
import com.telvilia.appbase.repository.user.proto.GetNewUserInvitedRewardReq
import com.telvilia.appbase.repository.user.proto.GetNewUserInvitedRewardResult
import com.telvilia.appbase.repository.user.proto.GetOnlineRecommendUserResult
import com.telvilia.appbase.repository.user.proto.GetSyviDorResult
import com.telvilia.appbase.repository.user.proto.GetRegionAdminListResult
import com.telvilia.appbase.repository.user.proto.GetRegionAdminPermissionResult
import com.telvilia.appbase.repository.user.proto.GetRegionCoinSellerResult
import com.telvilia.appbase.repository.user.proto.GetRegionReq
import com.telvilia.appbase.repository.user.proto.GetRegionResult
import com.telvilia.appbase.repository.user.proto.GetReportFirebaseDataResult
import com.telvilia.appbase.repository.user.proto.GetUseInviteIdUserMessageResult
import com.telvilia.appbase.repository.user.proto.GetUserByTagReq
import com.telvilia.appbase.repository.user.proto.GetUserInfoProgressResult
import com.telvilia.appbase.repository.user.proto.GetUserInfoReq
import com.telvilia.appbase.repository.user.proto.GetUserInviteIdResult
import com.telvilia.appbase.repository.user.proto.GetUserLabelsReq
import com.telvilia.appbase.repository.user.proto.GetUserLabelsResult
import com.telvilia.appbase.repository.user.proto.GetUserLevelInfoResult
import com.telvilia.appbase.repository.user.proto.GetUserListByTagResult
import com.telvilia.appbase.repository.user.proto.GetUserProfileResult
import com.telvilia.appbase.repository.user.proto.GetUserTagReq
import com.telvilia.appbase.repository.user.proto.GetUserTagResult
import com.telvilia.appbase.repository.user.proto.HideIpCountryReq
import com.telvilia.appbase.repository.user.proto.RegisterRandomNameResult
import com.telvilia.appbase.repository.user.proto.ReportAfDataReq
import com.telvilia.appbase.repository.user.proto.SaveSyviDorReq
import com.telvilia.appbase.repository.user.proto.SaveSyviDorResult
import com.telvilia.appbase.repository.user.proto.SaveUserFireBaseTokenReq
import com.telvilia.appbase.repository.user.proto.SaveUserInformationWithAppLaunchResult
import com.telvilia.appbase.repository.user.proto.SaveUserTagsReq
import com.telvilia.appbase.repository.user.proto.SearchFriendReq
import com.telvilia.appbase.repository.user.proto.SearchUserByShortIdReq
import com.telvilia.appbase.repository.user.proto.SearchUserByShortIdResult
import com.telvilia.appbase.repository.user.proto.SetChatBackgroundReq
import com.telvilia.appbase.repository.user.proto.UseInviteIdReq
import com.telvilia.appbase.repository.user.proto.UserGeneralInfoReportReq
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import com.telvilia.appbase.repository.user.proto.UserInfoModifyResult
import com.telvilia.appbase.repository.user.proto.UserInstalledAppData
import com.telvilia.appbase.repository.user.proto.VerifyUserDefinedMessageContentResult
import com.telvilia.appbase.repository.version.proto.CheckVersionResult
import com.telvilia.appbase.repository.wallet.proto.GetRegionCoinSellerListResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.entity.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * These methods are suspend functions that return BaseResponse directly rather than a Retrofit
 * Response, so Retrofit throws an HttpException into the calling coroutine for a non-2xx status
 * and an IOException for transport failures. Callers must catch those as well as inspect the
 * BaseResponse they get back.
 */
interface UserService {
    /**
     * getUserInfo is the only call here whose reply type is the UserInfo model itself rather than
     * a dedicated Result type, so changes to UserInfo change how this response is decoded.
     */
    @POST("user/userinfo/get")
    suspend fun getUserInfo(@Body baseRequest: BaseRequest<GetUserInfoReq>): BaseResponse<UserInfo>

    /**
     * The reply is its own UserInfoModifyResult type, not UserInfo, so code that needs the profile
     * after an update cannot assume this call returns it.
     */
    @POST("user/userinfo/update")
    suspend fun updateUserInfoNew(@Body baseRequest: BaseRequest<UserInfoModifyReq>): BaseResponse<UserInfoModifyResult>

    /**
     * getSwitch shares the user/versionRecord/ prefix with getLatestVersion, but it yields only a
     * BooleanResult instead of the version details.
     */
    @POST("user/versionRecord/getSwitch")
    suspend fun getSwitch(@Body baseRequest: BaseRequestEmpty): BaseResponse<BooleanResult>

    @POST("user/useradmin/getRegionAdminPermission")
    suspend fun getRegionAdminPermission(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetRegionAdminPermissionResult>

    @POST("user/registerRandomName/random")
    suspend fun registerRandomName(@Body baseRequest: BaseRequestEmpty): BaseResponse<RegisterRandomNameResult>

    /**
     * report sends UserInstalledAppData to the generic user/common/report path. It is separate
     * from userGeneralInfoReport and reportAfData, which use their own request types and paths.
     */
    @POST("user/common/report")
    suspend fun report(@Body baseRequest: BaseRequest<UserInstalledAppData>): BaseResponse<BooleanResult>

    /**
     * ping sends an empty body and gets a BooleanResult back. Nothing here schedules it, so any
     * repetition or interval belongs to the caller.
     */
    @POST("user/userInformation/ping")
    suspend fun ping(@Body baseRequest: BaseRequestEmpty): BaseResponse<BooleanResult>

    /**
     * getOnlineRecommendUser and getAllRecommendUser both decode into
     * GetOnlineRecommendUserResult, so changing that type changes both replies.
     * getUserRecommendList instead takes a GetUserByTagReq and returns GetUserListByTagResult.
     */
    @POST("user/userInformation/getOnlineRecommendUser")
    suspend fun getOnlineRecommendUser(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetOnlineRecommendUserResult>

    @POST("user/userinfo/checkNewUserFirstJoinRoom")
    suspend fun checkNewUserFirstJoinRoom(@Body baseRequest: BaseRequestEmpty): BaseResponse<BooleanResult>

    @POST("user/userinfo/newUsersGetInvitedRewards")
    suspend fun newUsersGetInvitedRewards(@Body baseRequest: BaseRequest<GetNewUserInvitedRewardReq>): BaseResponse<GetNewUserInvitedRewardResult>

    @POST("user/userinfo/getUseInviteIdUserMessage")
    suspend fun getUseInviteIdUserMessage(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetUseInviteIdUserMessageResult>

    @POST("user/userinfo/getInviteId")
    suspend fun getInviteId(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetUserInviteIdResult>

    @POST("user/userinfo/getRegionActivityAndUserInviteInfo")
    suspend fun getRegionActivityAndUserInviteInfo(
        @Body baseRequest: BaseRequest<GetRegionReq>
    ): BaseResponse<GetRegionResult>

    @POST("user/userinfo/getUserInfoProgress")
    suspend fun getUserInfoProgress(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetUserInfoProgressResult>

    @POST("user/userinfo/getUserLevelInfo")
    suspend fun getUserLevelInfo(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetUserLevelInfoResult>

    @POST("user/userinfo/ratingForApplication")
    suspend fun ratingForApplication(@Body baseRequest: BaseRequestEmpty): BaseResponse<BooleanResult>

    /**
     * The Kotlin name saveSyviDor and the server path saveOrUpdateUserCustomMessages differ, as do
     * getSyviDor and getUserCustomMessages. When tracing server behaviour, search by path string
     * rather than by method name.
     */
    @POST("user/userinfo/saveOrUpdateUserCustomMessages")
    suspend fun saveSyviDor(@Body baseRequest: BaseRequest<SaveSyviDorReq>): BaseResponse<SaveSyviDorResult>

    @POST("user/userinfo/getUserCustomMessages")
    suspend fun getSyviDor(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetSyviDorResult>

    /**
     * checkInviteId returns a structured CheckInviteIdResult, while useInviteId below returns only
     * a BooleanResult. Each takes its own request type, and the interface does not require one to
     * precede the other.
     */
    @POST("user/userinfo/checkInviteId")
    suspend fun checkInviteId(
        @Body baseRequest: BaseRequest<CheckInviteIdReq>
    ): BaseResponse<CheckInviteIdResult>

    @POST("user/userinfo/useInviteId")
    suspend fun useInviteId(@Body baseRequest: BaseRequest<UseInviteIdReq>): BaseResponse<BooleanResult>

    /**
     * This and getApplyAgentPermissionAgent hit different payment/ paths, agent-biz-dev and agent,
     * but both decode into GetApplyAgentPermissionResult. That type must therefore fit both
     * servers' replies.
     */
    @POST("payment/agent-biz-dev/getApplyAgentPermission")
    suspend fun getApplyAgentPermissionBD(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetApplyAgentPermissionResult>

    @POST("payment/agent/getApplyAgentPermission")
    suspend fun getApplyAgentPermissionAgent(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetApplyAgentPermissionResult>

    /**
     * The body type is SaveUserFireBaseTokenReq even though the method and path speak of
     * app-launch information. Changing what this call sends means editing that request type.
     */
    @POST("user/userInformation/saveUserInformationWithAppLaunch")
    suspend fun saveUserInformationWithAppLaunch(
        @Body baseRequest: BaseRequest<SaveUserFireBaseTokenReq>
    ): BaseResponse<SaveUserInformationWithAppLaunchResult>

    @POST("user/userInformation/getUserRecommendList")
    suspend fun getUserRecommendList(
        @Body baseRequest: BaseRequest<GetUserByTagReq>
    ): BaseResponse<GetUserListByTagResult>

    @POST("user/userInformation/getAllRecommendUser")
    suspend fun getAllRecommendUser(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetOnlineRecommendUserResult>

    /**
     * This is the only path that starts with a slash. Retrofit resolves such a path against the
     * host root and drops any path segment of the base URL, while the relative paths are appended
     * to it. For example, with a base ending in /api/, this call goes to
     * /payment/user-profile/getUserProfile, while getUserInfo goes to /api/user/userinfo/get.
     */
    @POST("/payment/user-profile/getUserProfile")
    suspend fun getUserProfile(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetUserProfileResult>

    @POST("user/userinfo/getCoupleCabin")
    suspend fun getCoupleCabin(
        @Body baseRequest: BaseRequest<GetCoupleCabinReq>
    ): BaseResponse<GetCoupleCabinResult>

    /**
     * getUserLabel and getUserLabels (below) use different path prefixes, userInformation and
     * label, and different request and result types. Choose carefully between them. saveUserLabel
     * writes with SaveUserTagsReq, and getAvailableLabel lists choices as GetAllTagsInfoResult.
     */
    @POST("user/userInformation/getUserLabel")
    suspend fun getUserLabel(@Body baseRequest: BaseRequest<GetUserTagReq>): BaseResponse<GetUserTagResult>

    @POST("user/userInformation/getAvailableLabel")
    suspend fun getAvailableLabel(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetAllTagsInfoResult>

    @POST("user/userInformation/saveUserLabel")
    suspend fun saveUserLabel(@Body baseRequest: BaseRequest<SaveUserTagsReq>): BaseResponse<BooleanResult>

    @POST("user/label/getUserLabels")
    suspend fun getUserLabels(@Body baseRequest: BaseRequest<GetUserLabelsReq>): BaseResponse<GetUserLabelsResult>

    @POST("user/userinfo/checkCanTakeMic")
    suspend fun checkCanTakeMic(@Body baseRequest: BaseRequestEmpty): BaseResponse<BooleanResult>

    /**
     * searchFriend decodes into FriendListResult from the friend proto package, so its reply shape
     * follows that package. searchUser below uses the user package's short-id types.
     */
    @POST("user/friend/search")
    suspend fun searchFriend(@Body baseRequest: BaseRequest<SearchFriendReq>): BaseResponse<FriendListResult>

    @POST("user/userinfo/searchUser")
    suspend fun searchUser(@Body baseRequest: BaseRequest<SearchUserByShortIdReq>): BaseResponse<SearchUserByShortIdResult>

    @POST("user/userinfo/addAdminUserAsFriend")
    suspend fun addAdminUserAsFriend(@Body baseRequest: BaseRequest<AddAdminUserAsFriendReq>): BaseResponse<AddAdminUserAsFriendResult>

    @POST("user/userinfo/checkWhetherItIsACommonDevice")
    suspend fun checkWhetherItIsACommonDevice(@Body baseRequest: BaseRequestEmpty): BaseResponse<BooleanResult>

    /**
     * setChatBackground reports only success as a BooleanResult. getChatBackground reads the
     * setting back and needs its own GetChatBackgroundReq.
     */
    @POST("user/chatBackground/setChatBackground")
    suspend fun setChatBackground(@Body baseRequest: BaseRequest<SetChatBackgroundReq>): BaseResponse<BooleanResult>

    @POST("user/chatBackground/getChatBackground")
    suspend fun getChatBackground(@Body baseRequest: BaseRequest<GetChatBackgroundReq>): BaseResponse<GetChatBackgroundResult>

    /**
     * This reuses SaveSyviDorReq, the same body saveSyviDor sends. The content can therefore be
     * checked in the exact shape it would be saved in. Changing that request type affects both
     * calls.
     */
    @POST("user/userinfo/verifyUserDefinedMessageContent")
    suspend fun verifyUserDefinedMessageContent(@Body baseRequest: BaseRequest<SaveSyviDorReq>): BaseResponse<VerifyUserDefinedMessageContentResult>

    @POST("user/userInformation/userGeneralInfoReport")
    suspend fun userGeneralInfoReport(@Body baseRequest: BaseRequest<UserGeneralInfoReportReq>): BaseResponse<BooleanResult>

    @POST("user/userinfo/getReportFirebaseData")
    suspend fun getReportFirebaseData(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetReportFirebaseDataResult>

    /**
     * Despite similar names, this returns GetRegionCoinSellerResult from the user proto package,
     * while getUndertakeStableCoinAgentList returns GetRegionCoinSellerListResult from the wallet
     * proto package. The two replies are not interchangeable.
     */
    @POST("user/agent-user/getRegionHasDirectAddFriendCoinSellerList")
    suspend fun getRegionHasDirectAddFriendCoinSellerList(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetRegionCoinSellerResult>

    @POST("user/agent-user/getUndertakeStableCoinAgentList")
    suspend fun getUndertakeStableCoinAgentList(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetRegionCoinSellerListResult>

    /**
     * This and getRegionAdminUserInfoByAllowAutoAddAsFriend both decode into
     * GetRegionAdminListResult. Each path string must match the server exactly as written, and the
     * method name below is shorter than its path.
     */
    @POST("user/useradmin/getRegionHasDerictAddFriendCsAdminList")
    suspend fun getRegionHasDerictAddFriendCsAdminList(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetRegionAdminListResult>

    @POST("user/useradmin/getRegionAdminUserInfoByAllowAutoAddAsFriendAndCustomerServiceSort")
    suspend fun getRegionAdminUserInfoByAllowAutoAddAsFriend(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetRegionAdminListResult>

    /**
     * getCoinSellerAllowAutoAddAsFriend takes no payload and returns its own
     * GetCoinSellerAllowAutoAddAsFriendResult. Its shape is separate from the coin-seller list
     * types above.
     */
    @POST("user/agent-user/getCoinSellerAllowAutoAddAsFriend")
    suspend fun getCoinSellerAllowAutoAddAsFriend(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetCoinSellerAllowAutoAddAsFriendResult>

    /**
     * getLatestVersion reuses CheckVersionResult from the version proto package, so that package's
     * type also governs this reply.
     */
    @POST("user/versionRecord/getLatestVersion")
    suspend fun getLatestVersion(@Body baseRequest: BaseRequestEmpty): BaseResponse<CheckVersionResult>

    /**
     * hideIpCountry sends the new setting in HideIpCountryReq and gets only a BooleanResult back.
     * getHideIpCountrySwitch is the call that reads the stored state.
     */
    @POST("user/userinfo/hideIpCountry")
    suspend fun hideIpCountry(@Body baseRequest: BaseRequest<HideIpCountryReq>): BaseResponse<BooleanResult>

    @POST("user/userinfo/getHideIpCountrySwitch")
    suspend fun getHideIpCountrySwitch(@Body baseRequest: BaseRequestEmpty): BaseResponse<GetHideIpCountrySwitchResult>

    @POST("user/country/getPromptModificationCountry")
    suspend fun getPromptModificationCountry(@Body baseRequest: BaseRequestEmpty): BaseResponse<BooleanResult>

    /**
     * reportAfData sends a ReportAfDataReq and gets a BooleanResult, the same reply type used by
     * most write-style calls in this interface.
     */
    @POST("user/report/reportAfData")
    suspend fun reportAfData(@Body baseRequest: BaseRequest<ReportAfDataReq>): BaseResponse<BooleanResult>
}
