package loading

import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.vgo.R
import app.moment2.UserMomentInfoFetch
import app.net.error.ApiSuccess
import app.net.error.ApiResult
import app.net.error.Failure
import app.util2.AppUtils
import app.util2.TimeUtils
import app.util4.ErrorHandler
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.BaseMomentResult
import com.telvilia.appbase.repository.moment.proto.GetUserMomentInfoReq
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MomentCommentViewModel : ViewModel() {
    
    val momentInfo = MutableLiveData<UserMomentInfo>()

    /**
     * This is the same instance as momentInfo, not a copy.
     */
    val momentInfoLiveData = momentInfo

    val momentIdTrigger = MutableLiveData<Long?>()

    /**
     * Each new momentIdTrigger value rebuilds these views from momentInfo; the trigger value
     * itself is ignored.
     */
    val replies = momentIdTrigger.switchMap {
        momentInfo.map { info -> info.userMomentCommentInfos }
    }
    val hotReplies = momentIdTrigger.switchMap {
        momentInfo.map { info -> info.hotUserMomentCommentInfos }
    }
    val replyCountResult = momentIdTrigger.switchMap {
        momentInfo.map { info -> info.commentCount }
    }
    var momentId: Long? = null
    var isLoading = false

    suspend fun fetchUserMomentInfo() {
        // Does nothing until momentId has been set.
        val momentId = momentId ?: return
        BaseRequest(GetUserMomentInfoReq(momentId)).run {
            // Runs on the IO dispatcher, which is why the result is posted instead of set.
            b_2.o(Dispatchers.IO, "getUserMomentInfo", UserMomentInfoFetch(this@run)::invoke)
        }.let {
            if (it is ApiSuccess) {
                // A success with no userMomentInfo leaves momentInfo unchanged and reports no
                // error.
                it.data.userMomentInfo?.let { data ->
                    momentInfo.postValue(data)
                }
            } else {
                handleError(it, "getUserMomentInfo")
            }
        }
    }

    fun refreshMomentInfo() {
        // Bound to viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
        viewModelScope.launch { fetchUserMomentInfo() }
    }

    // 发表或回复评论
    fun commentOrReply(comment: String, replyToId: Long?, mentionedUserIds: List<MentionedUser>?, callback: SimpleResultCallback) {
        // Without a moment id the callback fails at once with a null code and no request is sent.
        val momentId = momentId ?: return callback.onError(null)
        viewModelScope.launch { commentOrReplyCoroutine(momentId, comment, replyToId, mentionedUserIds, callback, this@MomentCommentViewModel) }
    }

    // 拉取某评论下的回复列表
    fun fetchMomentReplies(replyId: Long, onGetCallback: (List<UserMomentCommentInfo>) -> Unit, onFiledCallback: () -> Unit) {
        // Without a moment id the failure callback runs at once and no request is sent.
        val momentId = momentId ?: return onFiledCallback.invoke()
        viewModelScope.launch { fetchMomentRepliesCoroutine(replyId, momentId, onGetCallback, this@MomentCommentViewModel, onFiledCallback) }
    }

    companion object {
        /**
         * Maps known Failure codes to specific toasts; every other result is logged and toasted
         * generically.
         */
        fun handleError(error: ApiResult<*>, tag: String, changed: SimpleResultCallback? = null) {
            when (error) {
                is Failure -> {
                    when (error.code) {
                        30292 -> {
                            val data = error.data
                            if (data is BaseMomentResult) {
                                // The timestamp falls back to 0 when no usable result is
                                // available.
                                val info = if (data is BaseMomentResult) data else null
                                val timestamp = info?.blockedUntil ?: 0L
                                AppUtils.postLongToast(
                                    String.format(
                                        i_2.j(R.string.moment_blocked, "getString(...)"),
                                        TimeUtils.formatDateTimeSeconds(timestamp)
                                    )
                                )
                            } else {
                                // A 30292 failure without a BaseMomentResult falls back to the
                                // generic log and toast.
                                ErrorHandler.logError(error, "MomentCommentListViewModel", tag)
                                ErrorHandler.toastResult(error)
                            }
                        }

                        30294 ->
                            AppUtils.postShortToastRes(2131887351)

                        30243 ->
                            AppUtils.postShortToastRes(2131887325)

                        // Both codes show the same message.
                        30258,
                        30259 ->
                            AppUtils.postShortToastRes(R.string.moment_comment_operation_not_allowed)

                        30263 ->
                            AppUtils.postShortToastRes(2131887375)

                        else -> {
                            ErrorHandler.logError(error, "MomentCommentListViewModel", tag)
                            ErrorHandler.toastResult(error)
                        }
                    }
                }

                else -> {
                    ErrorHandler.logError(error, "MomentCommentListViewModel", tag)
                    ErrorHandler.toastResult(error)
                }
            }
            // Runs after every branch, so a non-null callback always hears about the error.
            changed?.onError(error.code())
        }
    }
}
