/*
 * Tracks one target user's id and their latest relation answer, and sends follow, unfollow,
 * friend-request and relation-check calls for that user. Most methods launch a GlobalScope
 * coroutine on Dispatchers.Main that hands the service call, with Dispatchers.IO, to b_2.o and
 * branches on whether the ApiResult is an ApiSuccess; sendFriendRequest instead passes its work to
 * the shared sLock. The required order is initUserId, or load(uid), first to set the uid, then a
 * successful relation fetch to fill relationInfo. Until both have happened, follow, unfollow and
 * sendFriendRequest report failure without sending anything. Fetch results are stored in
 * relationInfo and posted to the single live data that both live data properties name.
 */
package app.relation

import com.telvilia.vgo.R
import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.media3.container.k_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.net.error.Failure
import app.net.error.ApiResult
import app.net.error.ApiSuccess
import app.ui.binding.FollowCallbackWrapper
import com.bumptech.glide.load.engine.i_2
import com.bumptech.glide.load.engine.n_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.follow.proto.CheckRelationReq
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.appbase.repository.follow.proto.FollowReq
import com.telvilia.appbase.repository.follow.proto.FollowResult
import com.telvilia.appbase.repository.friend.proto.FriendRelationResult
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.FollowResultCallback
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.net.request.entity.SimpleResultCallback
import common.ResultUtils
import app.util4.ErrorHandler
import followapi.FollowService
import friendapi.FriendService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.cache.key.CoroutineMutex
import com.telvilia.net.request.userenv.UserEnvProvider
import app.util2.AppUtils

/**
 * type is read only in init and is not kept as a property.
 */
class UserRelationModel(type: Int) {

    /**
     * Null until initUserId stores the first uid. follow, unfollow, sendFriendRequest,
     * load(callback) and DeleteFriendAction all stop early while it is null.
     */
    var userId: Long? = null
    /**
     * Holds the last successful relation answer: a CheckRelationResult from the relation check or
     * a FriendRelationResult from fetchFriendRelation, whichever finished last. It is written only
     * on success, so a failed fetch keeps the previous value.
     */
    var relationInfo: INetEntity? = null

    // The friend-relation callers (UserProfileViewModel, ProfilerMenuAction) read these names.
    val uid: Long? get() = userId
    val relationResult: INetEntity? get() = relationInfo

    /**
     * Values arrive through postValue, so observers get them on the main thread later, and only
     * the latest of quick successive posts is delivered.
     */
    val relationLiveData: MutableLiveData<INetEntity>
    val relationResultLiveData: MutableLiveData<INetEntity>

    /**
     * Both branches build the same pair, so the value of type changes nothing: 1 and any other
     * number give one MutableLiveData under both names.
     */
    init {
        // Both properties share one live data instance.
        when (type) {
            1 -> {
                relationLiveData = MutableLiveData()
                relationResultLiveData = relationLiveData
            }

            else -> {
                relationLiveData = MutableLiveData()
                relationResultLiveData = relationLiveData
            }
        }
    }

    /**
     * The checks run synchronously before any coroutine starts. A missing uid or relation reports
     * onError(null) at once and never reaches the lock.
     */
    fun sendFriendRequest(comment: String, callback: SimpleResultCallback) {
        if (userId == null) {
            callback.onError(null)
            LogUtil.logError("UserFriendRelationModel", "uid has no init")
            return
        }
        // A null relationInfo means no relation fetch has succeeded yet, so the user also gets a
        // toast. The nullable cast passes null through, while a non-null value has to be a
        // FriendRelationResult for the cast to succeed.
        if (relationInfo as FriendRelationResult? == null) {
            callback.onError(null)
            AppUtils.postShortToastRes(R.string.user_info_is_not_fetched)
            LogUtil.logError("UserFriendRelationModel", "the user relation info has un fetched")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            // userId is read again inside the coroutine because it is a public var; if it is null
            // by then, the callback still gets onError(null).
            val toUid = userId
            if (toUid != null) {
                val wrapper = n_2(callback, toUid, this@UserRelationModel, 13)
                // sLock lives in the companion, so every UserRelationModel hands its comment,
                // target uid and wrapped callback to the same CoroutineMutex.
                sLock.withLock(comment, toUid, wrapper)
            } else {
                callback.onError(null)
            }
        }
    }

    /**
     * Same preconditions as follow, except that a missing relation shows the toast without a log
     * line.
     */
    fun unfollow(callback: FollowResultCallback) {
        val uid = userId
        if (uid == null) {
            callback.onFailure()
            LogUtil.logError("UserFollowRelationModel", "uid has no init")
            return
        }
        if (relationInfo as CheckRelationResult? == null) {
            AppUtils.postShortToastRes(R.string.user_info_is_not_fetched)
            callback.onFailure()
            return
        }
        // The caller's callback is wrapped with this model and 21, and from here on only the
        // wrapper hears the outcome.
        val wrapper: FollowResultCallback? = FollowCallbackWrapper(this, 21, callback)
        GlobalScope.launch(Dispatchers.Main) {
            val followUid = uid ?: return@launch
            val request = BaseRequest(FollowReq(followUid, null), UserEnvProvider.getUserEnv())
            val result: ApiResult<*> = b_2.o(Dispatchers.IO, "cancelFollow") {
                FollowService.cancelFollow(request)
            }
            // An ApiSuccess can still carry success = false, which gets the follow_failure toast;
            // both cases then go to a_2.l under the "cancelFollowUser suc: " label.
            if (result is ApiSuccess) {
                val data = result.data as FollowResult
                if (data.success) {
                    wrapper?.onSuccess()
                } else {
                    AppUtils.postShortToastRes(R.string.follow_failure)
                    wrapper?.onFailure()
                }
                a_2.l(result, "cancelFollowUser suc: ", "UserFollowRelationModel")
            } else {
                // Code 30005 only reports onFailure, with no toast; every other failure is first
                // shown through ErrorHandler.toastResult.
                if (result.code() == 30005) {
                    wrapper?.let {
                        result.code()
                        it.onFailure()
                    }
                } else {
                    ErrorHandler.toastResult(result)
                    wrapper?.onFailure()
                }
                a_2.l(result, "cancelFollowUser failed: ", "UserFollowRelationModel")
            }
        }
        // The event is logged right after the launch, before any answer arrives. It therefore
        // counts each attempt that passed the checks, including ones that later fail.
        Analytics.logEvent("rel_unfollow")
    }

    /**
     * userId is left unchanged and the given uid is used only for this request. A failure goes
     * only to a_2.s, and relationInfo and the live data keep their old values.
     */
    fun fetchFriendRelation(uid: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            val request = BaseRequest(FriendReq(null, uid))
            val result: ApiResult<*> = b_2.o(Dispatchers.IO, "get") {
                FriendService.get(request)
            }
            if (result is ApiSuccess) {
                val data = result.data as FriendRelationResult
                relationInfo = data
                relationLiveData.postValue(data)
            } else {
                a_2.s(result, "fetchUserFriendRelation failed: ", "UserFriendRelationModel")
            }
        }
    }

    /**
     * businessName only reaches the analytics event and comment only goes into FollowReq; either
     * may be null.
     */
    fun follow(callback: FollowResultCallback, businessName: String?, comment: String?) {
        val uid = userId
        if (uid == null) {
            callback.onFailure()
            LogUtil.logError("UserFollowRelationModel", "uid has no init")
            return
        }
        // The kept relation has to be a CheckRelationResult, as the relation check stores it, for
        // this nullable cast to pass.
        if (relationInfo as CheckRelationResult? == null) {
            callback.onFailure()
            AppUtils.postShortToastRes(R.string.user_info_is_not_fetched)
            LogUtil.logError("UserFollowRelationModel", "the user relation info has un fetched")
            return
        }
        // The caller's callback is wrapped with this model and 15; as in unfollow, the outcome
        // goes only to the wrapper.
        val wrapper: FollowResultCallback = FollowCallbackWrapper(this, 15, callback)
        GlobalScope.launch(Dispatchers.Main) {
            val followUid = uid ?: run {
                wrapper.onFailure()
                return@launch
            }
            val request = BaseRequest(FollowReq(followUid, comment), UserEnvProvider.getUserEnv())
            val result: ApiResult<*> = b_2.o(Dispatchers.IO, "doFollow") {
                FollowService.doFollow(request)
            }
            // There are three outcomes: ApiSuccess, Failure with a code, or any other ApiResult,
            // which is logged with no toast.
            when (result) {
                is ApiSuccess -> {
                    val data = result.data as FollowResult
                    // A success reply can still refuse the follow; that case is toasted, reported
                    // and logged like a failure.
                    if (data.success) {
                        wrapper.onSuccess()
                    } else {
                        AppUtils.postShortToastRes(R.string.follow_failure)
                        wrapper.onFailure()
                        ResultUtils.consume(
                            LogUtil.logError("UserFollowRelationModel", "doFollowUser failed: $result")
                        )
                    }
                }

                is Failure -> {
                    // Each listed code gets its own toast before onFailure; unlisted codes fall
                    // back to the follow_failure toast and a log line.
                    when (result.code) {
                        30077 -> {
                            val format = i_2.j(R.string.follow_limit, "getString(...)")
                            // The limit from the failure body fills the format string. With a
                            // limit of 200 the argument is "200", and with a null body it is the
                            // text "null".
                            val failureData = result.data as FollowResult?
                            val message = String.format(format, failureData?.addFollowCountLimit.toString())
                            AppUtils.postShortToast(message)
                            wrapper.onFailure()
                        }

                        30316 -> {
                            AppUtils.postShortToastRes(2131886851)
                            wrapper.onFailure()
                        }

                        30317 -> {
                            AppUtils.postShortToastRes(R.string.common_vip_follow_user_limit)
                            wrapper.onFailure()
                        }

                        else -> {
                            AppUtils.postShortToastRes(R.string.follow_failure)
                            LogUtil.logError("UserFollowRelationModel", "doFollowUser failed: $result")
                            wrapper.onFailure()
                        }
                    }
                }

                else -> {
                    LogUtil.logError("UserFollowRelationModel", "doFollowUser failed: $result")
                    wrapper.onFailure()
                }
            }
        }
        // As in unfollow, the event is logged at once for each attempt that passed the checks,
        // tagged with businessName.
        Analytics.logEvent("rel_follow", "type", businessName)
    }

    /**
     * Sends the relation check of initUserId again for the kept uid (the profile menu's reload),
     * telling [callback] the outcome. Nothing is sent before a uid is set.
     */
    fun load(callback: SimpleResultCallback) {
        // Without a uid the method returns before launching, and callback gets no call at all.
        val uid = userId ?: return
        // Unlike initUserId, this sends the check on every call. It reports onSuccess after
        // storing and posting the result, and onError(null) after a failure.
        GlobalScope.launch(Dispatchers.Main) {
            val request = BaseRequest(CheckRelationReq(1, uid), UserEnvProvider.getUserEnv())
            val result: ApiResult<*> = b_2.o(Dispatchers.IO, "checkRelation") {
                FollowService.checkRelation(request)
            }
            if (result is ApiSuccess) {
                val data = result.data as CheckRelationResult
                relationInfo = data
                relationLiveData.postValue(data)
                callback.onSuccess()
            } else {
                a_2.s(result, "fetchUserRelation failed: ", "UserFollowRelationModel")
                callback.onError(null)
            }
        }
    }

    /** The room header's name for [initUserId]: the first uid's follow relation is checked once. */
    fun load(uid: Long) = initUserId(uid)

    /**
     * Only the first uid is kept: after initUserId(5), a later initUserId(9) leaves userId at 5
     * and sends nothing.
     */
    fun initUserId(uid: Long) {
        if (userId == null) {
            userId = uid
            // userId is set before this coroutine starts, so follow and friend calls pass their
            // uid check at once. relationInfo stays null until this check succeeds, so those calls
            // still stop with the not-fetched toast. Nothing in this class retries a failed check
            // except load(callback).
            GlobalScope.launch(Dispatchers.Main) {
                val request = BaseRequest(CheckRelationReq(1, uid), UserEnvProvider.getUserEnv())
                val result: ApiResult<*> = b_2.o(Dispatchers.IO, "checkRelation") {
                    FollowService.checkRelation(request)
                }
                if (result is ApiSuccess) {
                    val data = result.data as CheckRelationResult
                    relationInfo = data
                    relationLiveData.postValue(data)
                } else {
                    a_2.s(result, "fetchUserRelation failed: ", "UserFollowRelationModel")
                }
            }
        }
    }

    companion object {

        /**
         * Kept in the companion, so friend requests from all instances meet the same lock.
         */
        @JvmField
        val sLock = CoroutineMutex(14)
    }

}
