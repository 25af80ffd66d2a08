/*
 * Wraps the user-related server calls in one repository. Each method builds a request body,
 * creates the UserService through ServiceFactory, and runs the call through makeResultRequest with
 * Dispatchers.IO to get an ApiResult back. A few methods also change local state after a success:
 * the mic check result is cached in memory, the invite id and returned user info are written to
 * LocalUserRepository, and the launch-time token save sets an analytics channel property. Several
 * of these writes compare the current uid with the response or with an earlier reading, so data is
 * not stored against an account other than the one it belongs to. getInstance hands out one shared
 * instance, so its mic cache is shared by every caller of it; the companion also holds calls that
 * need no instance.
 */
package app.user.actions

import app.appsflyer.AppState
import app.log.LogUtil
import app.login.LocalUserRepository
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.network.ServiceFactory
import cache.LruCache2
import analytics.Analytics
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.appbase.repository.user.UserService
import com.telvilia.appbase.repository.user.proto.GetChatBackgroundReq
import com.telvilia.appbase.repository.user.proto.CheckInviteIdReq
import com.telvilia.appbase.repository.user.proto.GetNewUserInvitedRewardReq
import com.telvilia.appbase.repository.user.proto.UseInviteIdReq
import com.telvilia.appbase.repository.user.proto.SetChatBackgroundReq
import com.telvilia.appbase.repository.user.proto.GetUserByTagReq
import com.telvilia.appbase.repository.user.proto.GetCoupleCabinReq
import com.telvilia.appbase.repository.user.proto.GetUserInfoReq
import com.telvilia.appbase.repository.user.proto.SearchUserByShortIdReq
import com.telvilia.appbase.repository.user.proto.GetUserLabelsReq
import com.telvilia.appbase.repository.user.proto.SaveSyviDorReq
import com.telvilia.appbase.repository.user.proto.SaveUserFireBaseTokenReq
import com.telvilia.appbase.repository.user.proto.UserGeneralInfoReportReq
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import com.telvilia.appbase.repository.user.proto.SearchFriendReq
import com.telvilia.appbase.repository.user.proto.UserInstalledAppData
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnv
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers

/**
 * Keeps no state except the mic cache. Every method asks ServiceFactory for a UserService on each
 * call instead of holding one.
 */
class UserRepository {

    // a successful mic check is reused for five minutes
    private val cache = LruCache2<BooleanResult>(300000L, 0)

    /**
     * A fresh cached value is wrapped in ApiSuccess and returned with no network call. Otherwise
     * the server is asked, and a success replaces the cached value and restarts its period.
     */
    suspend fun checkCanTakeMic(): ApiResult<BooleanResult> {
        cache.getIfFresh()?.let {
            return ApiSuccess(it)
        }

        return makeResultRequest(
            Dispatchers.IO,
            "checkCanTakeMic"
        ) {
            val request = BaseRequestEmpty()
            ServiceFactory.createService(UserService::class.java).checkCanTakeMic(request)
        }.also {
            if (it is ApiSuccess) {
                cache.updateValue(it.data)
            }
        }
    }

    suspend fun fetchAndSaveInviteId() = run {
        // The uid is read before the request, so the invite id is saved under the account that
        // asked for it even if the current user changes while the call is in flight.
        val uid = LocalUserRepository.getCurrentUid()
        makeResultRequest(
            Dispatchers.IO,
            "getInviteId"
        ) {
            val request = BaseRequestEmpty()
            ServiceFactory.createService(UserService::class.java).getInviteId(request)
        }.also {
            if (it is ApiSuccess) {
                LocalUserRepository.saveInviteId(
                    uid!!,
                    it.data.inviteId
                )
            }
        }
    }

    /**
     * The arguments go into GetUserInfoReq by position, so their order here must match that
     * constructor. Any uid may be fetched, but only the current user's own info is written
     * locally.
     */
    suspend fun getUserInfo(
        uid : Long,
        fieldList: List<Int>? = null,
        includeDeletedItems: Boolean = false,
        includeGiftInventory: Boolean = false,
        includeUserChatPrivilege: Boolean = false
    ) = makeResultRequest(
        Dispatchers.IO,
        "getUserInfo"
    ){
            val request = BaseRequest(
                request = GetUserInfoReq(
                    fieldList,
                    uid,
                    includeDeletedItems,
                    includeGiftInventory,
                    includeUserChatPrivilege
                )
            )
            ServiceFactory.createService(UserService::class.java).getUserInfo(request)
    }.also {
        if (it is ApiSuccess && it.data.id != 0L //防止返回空对象，覆盖本地存储
            && it.data.id == LocalUserRepository.getCurrentUid()
        ) {
            // Example: with current uid 42, a response with id 42 replaces the stored user, while
            // id 0 or id 7 leaves it untouched.
            LocalUserRepository.updateLatestUser(it.data)
        }
    }

    suspend fun reportInstalledApp(appList : String) = run {
        // UserEnvProvider.getUserEnv() is used here rather than get(), so the environment is loaded when the
        // report is built.
        val request = BaseRequest(UserInstalledAppData(appList), userEnv = UserEnvProvider.getUserEnv())
        // The request, with its user env, is built outside the lambda, so it exists before
        // makeResultRequest runs the service call.
        makeResultRequest(
            Dispatchers.IO,
            "report"
        ) {
            ServiceFactory.createService(UserService::class.java).report(request)
        }
    }

    suspend fun saveUserInformationWithAppLaunch(fireBaseToken: String) = run {
        // recordUid is taken before the call and compared with the uid read after it. Only when
        // the two match is the analytics channel set, so a response that arrives after an account
        // switch does not label the new account.
        val recordUid = LocalUserRepository.getCurrentUid()
            //存储FirebaseToken的进度要和SourceChannel等注册信息的进度一致，这里确保存储的FirebaseToken也是注册的账号的token
            val request = BaseRequest(SaveUserFireBaseTokenReq(token = fireBaseToken), userEnv = UserEnvProvider.getUserEnv())
            val requestResult = makeResultRequest(
                Dispatchers.IO,
                "saveUserFireBaseToken"
            ) {
                ServiceFactory.createService(UserService::class.java).saveUserInformationWithAppLaunch(request)
            }
           val curUid = LocalUserRepository.getCurrentUid()
            if (recordUid != curUid) {
                LogUtil.warn(TAG, "saveUserInformationWithAppLaunch recordUid: $recordUid, curUid: $curUid")
            } else {
                // The channel is chosen in this order. If the call failed or returned no
                // sourceChannel, the local source+campaign is used. Otherwise the server's
                // sourceChannel+adCampaign is used when both are non-empty, then the local pair
                // when both are non-empty, then the server's last pair when both are non-empty. If
                // none of these apply, the property is left unset. Example: with an empty server
                // pair, local source a and campaign b give a+b.
                val apiResult = requestResult as? ApiSuccess
                if (apiResult == null) {
                    Analytics.setUserProperty("channel",
                        "${AppState.source}+${AppState.campaign}")
                }else {
                    val sourceChannel = apiResult.data.sourceChannel
                    if (sourceChannel == null) {
                        Analytics.setUserProperty("channel",
                            "${AppState.source}+${AppState.campaign}")
                    } else if (!sourceChannel.sourceChannel.isNullOrEmpty() && !sourceChannel.adCampaign.isNullOrEmpty()) {
                        Analytics.setUserProperty("channel",
                            "${sourceChannel.sourceChannel}+${sourceChannel.adCampaign}")
                    } else if (AppState.source?.isNotEmpty() == true && AppState.campaign?.isNotEmpty() == true) {
                        Analytics.setUserProperty("channel",
                            "${AppState.source}+${AppState.campaign}")
                    } else if (!sourceChannel.lastSourceChannel.isNullOrEmpty() && !sourceChannel.lastAdCampaign.isNullOrEmpty()) {
                        Analytics.setUserProperty("channel",
                            "${sourceChannel.lastSourceChannel}+${sourceChannel.lastAdCampaign}")
                    }
                }
            }

        // The raw request result is returned in every case, whatever happened in the analytics
        // step, including the uid-mismatch case.
        requestResult
    }

    /**
     * With envPostUserId true, the request carries the current user env with behaviorPackage set
     * to trace. With false, or when getUserEnv yields null, userEnv is null.
     */
    suspend fun updateUserInfo(
        param: UserInfoModifyReq,
        envPostUserId: Boolean,
        trace: String?
    ) = run {
            val request = BaseRequest(
                request = param,
                userEnv = if(envPostUserId)UserEnvProvider.getUserEnv()?.copy(
                    behaviorPackage = trace
                )else null
            )
            makeResultRequest(
                Dispatchers.IO,
                "updateUserInfoNew"
            ){
                ServiceFactory.createService(UserService::class.java).updateUserInfoNew(request)
            }.also {
                // The local user is replaced only when the response carries userInfo. A success
                // without it leaves the stored user as it was.
                if (it is ApiSuccess && it.data.userInfo != null) {
                    LocalUserRepository.updateLatestUser(it.data.userInfo!!)
                }
            }
    }


    /**
     * Takes a request the caller has already built, so the caller fills in GetChatBackgroundReq
     * and any env itself.
     */
    suspend fun getChatBackground(request: BaseRequest<GetChatBackgroundReq>) = makeResultRequest(
        Dispatchers.IO,
        "getChatBackground"
    ) {
        ServiceFactory.createService(UserService::class.java).getChatBackground(request)
    }

    suspend fun setChatBackground(request: BaseRequest<SetChatBackgroundReq>) = makeResultRequest(
        Dispatchers.IO,
        "setChatBackground"
    ) {
        ServiceFactory.createService(UserService::class.java).setChatBackground(request)
    }

    /** The labels a user may choose from, with the current recommend switch. */
    suspend fun getAvailableLabel(request: BaseRequestEmpty) = makeResultRequest(
        Dispatchers.IO,
        "getAvailableLabel"
    ) {
        ServiceFactory.createService(UserService::class.java).getAvailableLabel(request)
    }

    /** Replaces the user's saved quick messages with [customMessage]. */
    suspend fun saveSyviDor(customMessage: List<String>) = makeResultRequest(
        Dispatchers.IO,
        "saveSyviDor"
    ) {
        // Goes through SaveSyviDorCall and its call() rather than the UserService from
        // ServiceFactory. Whatever call() returns is what makeResultRequest wraps.
        SaveSyviDorCall(BaseRequest(SaveSyviDorReq(customMessage))).call()
    }

    /** Has the server check [customMessage] for words it does not allow, before it is saved. */
    suspend fun verifyUserDefinedMessageContent(customMessage: List<String>) = makeResultRequest(
        Dispatchers.IO,
        "verifyUserDefinedMessageContent"
    ) {
        VerifyUserMessageCall(BaseRequest(SaveSyviDorReq(customMessage)))
    }

    /** The user's saved quick messages. */
    suspend fun getSyviDor() = makeResultRequest(
        Dispatchers.IO,
        "getSyviDor"
    ) {
        // A new empty request body is built on every call.
        ServiceFactory.createService(UserService::class.java).getSyviDor(BaseRequestEmpty())
    }

    /** Whether the user (a coin agency) may apply to become an agent (the settings' agent-apply row). */
    suspend fun getApplyAgentPermissionAgent() = makeResultRequest(
        Dispatchers.IO,
        "getApplyAgentPermissionAgent"
    ) {
        ServiceFactory.createService(UserService::class.java).getApplyAgentPermissionAgent(BaseRequestEmpty())
    }

    /** The coin agents that take on stable-coin sales in the user's region. */
    suspend fun listUndertakeCoinSellers() = makeResultRequest(
        Dispatchers.IO,
        "getUndertakeStableCoinAgentList"
    ) {
        // Sends an empty request, so the server decides the region from its own side of the call.
        ServiceFactory.createService(UserService::class.java).getUndertakeStableCoinAgentList(BaseRequestEmpty())
    }

    /** One page of users recommended for a tag. */
    suspend fun recommendList(request: GetUserByTagReq) = makeResultRequest(
        Dispatchers.IO,
        "getUserRecommendList"
    ) {
        // Only the tag request comes in, and it is wrapped in BaseRequest here with no userEnv
        // argument.
        ServiceFactory.createService(UserService::class.java).getUserRecommendList(BaseRequest(request))
    }

    /** Asks the server whether the user should be prompted to change the country. */
    suspend fun promptModificationCountry(request: BaseRequestEmpty) = makeResultRequest(
        Dispatchers.IO,
        "getPromptModificationCountry"
    ) {
        ServiceFactory.createService(UserService::class.java).getPromptModificationCountry(request)
    }

    /** A random name offered to a user registering a profile. */
    suspend fun registerRandomName(request: BaseRequestEmpty) = makeResultRequest(
        Dispatchers.IO,
        "registerRandomName"
    ) {
        // Like saveSyviDor, this goes through its own call object instead of UserService.
        RegisterRandomNameCall(request).call()
    }

    /** Whether coin sellers may add the current user as a friend automatically. */
    suspend fun coinSellerAllowAutoAddAsFriend(request: BaseRequestEmpty) =
        ServiceFactory.createService(UserService::class.java).getCoinSellerAllowAutoAddAsFriend(request)

    /** Users online now that are recommended to follow. */
    suspend fun getOnlineRecommendUser(request: BaseRequestEmpty) = makeResultRequest(
        Dispatchers.IO,
        "getOnlineRecommendUser"
    ) {
        ServiceFactory.createService(UserService::class.java).getOnlineRecommendUser(request)
    }

    /** Tells the server this user is still online. */
    suspend fun ping() = makeResultRequest(
        Dispatchers.IO,
        "ping"
    ) {
        // Each call sends a new empty request. How often it runs is decided by the caller.
        ServiceFactory.createService(UserService::class.java).ping(BaseRequestEmpty())
    }

    /** The current user's level, experience and the experience that ends the level. */
    suspend fun getUserLevelInfo() = makeResultRequest(
        Dispatchers.IO,
        "getUserLevelInfo"
    ) {
        ServiceFactory.createService(UserService::class.java).getUserLevelInfo(BaseRequestEmpty())
    }

    /** The current user's profile summary. */
    suspend fun getUserProfile() = makeResultRequest(
        Dispatchers.IO,
        "getUserProfile"
    ) {
        ServiceFactory.createService(UserService::class.java).getUserProfile(BaseRequestEmpty())
    }

    /** Looks up the user an invite id (or user id) belongs to. */
    suspend fun checkInviteId(inviteId: String) = makeResultRequest(
        Dispatchers.IO,
        "checkInviteId"
    ) {
        // The invite id string is wrapped in CheckInviteIdReq. useInviteId and
        // getNewUserInvitedReward wrap the same kind of string in their own request types.
        ServiceFactory.createService(UserService::class.java).checkInviteId(BaseRequest(CheckInviteIdReq(inviteId)))
    }

    /** Binds the invite id to the current user. */
    suspend fun useInviteId(inviteId: String) = makeResultRequest(
        Dispatchers.IO,
        "useInviteId"
    ) {
        ServiceFactory.createService(UserService::class.java).useInviteId(BaseRequest(UseInviteIdReq(inviteId)))
    }

    /** The reward a new user gets for signing up with the invite id. */
    suspend fun getNewUserInvitedReward(inviteId: String) = makeResultRequest(
        Dispatchers.IO,
        "newUsersGetInvitedRewards"
    ) {
        ServiceFactory.createService(UserService::class.java).newUsersGetInvitedRewards(BaseRequest(GetNewUserInvitedRewardReq(inviteId)))
    }

    /** Asks whether the app rating prompt may be shown to this user. */
    suspend fun ratingForApplication() = makeResultRequest(
        Dispatchers.IO,
        "ratingForApplication"
    ) {
        ServiceFactory.createService(UserService::class.java).ratingForApplication(BaseRequestEmpty())
    }

    /** The couple cabin of [userId]. */
    suspend fun getCoupleCabin(userId: Long?) = makeResultRequest(
        Dispatchers.IO,
        "getCoupleCabin"
    ) {
        // userId may be null and is passed to GetCoupleCabinReq as it is.
        ServiceFactory.createService(UserService::class.java).getCoupleCabin(BaseRequest(GetCoupleCabinReq(userId)))
    }

    /** Looks a user up by short id. */
    suspend fun searchUser(search: SearchUserByShortIdReq) = makeResultRequest(
        Dispatchers.IO,
        "searchUser"
    ) {
        ServiceFactory.createService(UserService::class.java).searchUser(BaseRequest(search))
    }

    /** Searches the user's friends by keyword. */
    suspend fun searchFriend(request: BaseRequest<SearchFriendReq>) = makeResultRequest(
        Dispatchers.IO,
        "searchFriend"
    ) {
        // The caller builds the whole BaseRequest, keyword included, so nothing is added here.
        ServiceFactory.createService(UserService::class.java).searchFriend(request)
    }

    /** Messages about users who signed up with this user's invite id. */
    suspend fun getUseInviteIdUserMessage(request: BaseRequestEmpty) = makeResultRequest(
        Dispatchers.IO,
        "getUseInviteIdUserMessage"
    ) {
        ServiceFactory.createService(UserService::class.java).getUseInviteIdUserMessage(request)
    }

    /**
     * Sends type and uploadFlyerData in UserGeneralInfoReportReq by position. Unlike
     * reportInstalledApp, it passes no userEnv argument, and it writes nothing locally on success.
     */
    suspend fun userGeneralInfoReport(type: Int, uploadFlyerData: Boolean) = makeResultRequest(
        Dispatchers.IO,
        "userGeneralInfoReport"
    ){
            val request = BaseRequest(request = UserGeneralInfoReportReq(type, uploadFlyerData))
            ServiceFactory.createService(UserService::class.java).userGeneralInfoReport(request)

        }


    /**
     * The calls here use no instance state, so they behave the same whether or not getInstance has
     * ever been called.
     */
    companion object{

        /**
         * Log tag for the uid-mismatch warning in saveUserInformationWithAppLaunch.
         */
        private const val TAG = "VgoNet"

        /**
         * by lazy uses Kotlin's default synchronized mode. Concurrent first calls to getInstance
         * therefore still get one instance, and so one mic cache.
         */
        private val lazyInstance by lazy {
            UserRepository()
        }

        fun getInstance() : UserRepository {
            return lazyInstance
        }

        /**
         * Asks for the current user's info progress with an empty request. No uid is sent, so the
         * server takes the user from the call itself.
         */
        suspend fun getUserInfoProgress() = makeResultRequest(
            Dispatchers.IO,
            "getUserInfoProgress"
        ){
            val request = BaseRequestEmpty()
            ServiceFactory.createService(UserService::class.java).getUserInfoProgress(request)
        }

        suspend fun getUserProfile(
            uid: String
        ) = makeResultRequest(
            Dispatchers.IO,
            "getUserProfile"
        ){
            val request = BaseRequest(
                request = GetNewUserInvitedRewardReq("$uid"),
                userEnv = UserEnvProvider.getUserEnv()
            )
            ServiceFactory.createService(UserService::class.java).newUsersGetInvitedRewards(request)
        }

        /**
         * The uid is wrapped in GetUserLabelsReq with no userEnv argument. The result is returned
         * as it is and not stored locally.
         */
        suspend fun getUserLabels(
            uid: Long,
        ) = makeResultRequest(
            Dispatchers.IO,
            "getUserLabels"
        ){
            val request = BaseRequest(
                request = GetUserLabelsReq(uid)
            )
            ServiceFactory.createService(UserService::class.java).getUserLabels(request)

        }
    }
}
