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
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.PagedList
import app.data.LiveDataFactory
import app.dispatch3.MultiActionHolder
import app.gift.source.MomentCommentDataSource
import app.paging.LoadStatus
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

    /** The data source behind the current comment pages; a refresh replaces it. */
    private val commentSource = MutableLiveData<MomentCommentDataSource>()
    private val commentsTrigger = MutableLiveData<Long>()

    /** True when the comment list came back empty, false once a comment is loaded. */
    val showEmptyView = MutableLiveData<Boolean>()

    /** The moment's comments, 20 a page, keyed by the last comment id; built by loadComments. */
    val comments: LiveData<PagedList<UserMomentCommentInfo>> = commentsTrigger.switchMap { momentId ->
        LiveDataFactory.createPageDataSource(object : DataSource.Factory<Long, UserMomentCommentInfo>() {
            override fun create() = MomentCommentDataSource(momentId).also { commentSource.postValue(it) }
        }, LiveDataFactory.create(20), showEmptyView)
    }
    private val commentLoadState = commentSource.switchMap { it.loadState }

    /** True while a page of comments is being fetched. */
    val loading: LiveData<Boolean> = commentLoadState.map { it.status == LoadStatus.RUNNING }

    /** The message of the last failed page load, null after a load that did not fail. */
    val error: LiveData<String?> = commentLoadState.map { if (it.status == LoadStatus.FAILED) it.msg else null }

    /** Loads the comments of momentId from the first page; a list already shown is replaced. */
    fun loadComments() {
        commentsTrigger.value = momentId ?: return
    }

    /** Publishes a changed moment (for example a new comment count) to momentInfo's observers. */
    fun update(info: UserMomentInfo) {
        momentInfo.value = info
    }

    /**
     * Likes the comment [commentId], or unlikes it when [liked]; [callback] toggles the comment's like
     * state once the request succeeds. A tap while a like request runs is ignored.
     */
    fun loadCommentLike(commentId: Long, liked: Boolean, callback: MultiActionHolder) {
        val momentId = momentId ?: return callback.onError(null)
        if (isLoading) return
        isLoading = true
        viewModelScope.launch { likeCommentCoroutine(commentId, momentId, liked, callback, this@MomentCommentViewModel) }
    }

    /**
     * Fetches replies of [comment] and adds them to its reply list: the first page, or with
     * [isLoadMore] the page after the replies loaded before. Returns the whole reply list, or null
     * when the request failed (its error was shown already).
     */
    suspend fun loadReplies(activity: FragmentActivity, comment: UserMomentCommentInfo, isLoadMore: Boolean): List<UserMomentCommentInfo>? {
        val momentId = momentId ?: return null
        val cursorId = if (isLoadMore) comment.userMomentCommentInfos?.lastOrNull()?.commentId else null
        var loaded = false
        commentLoadCoroutine(comment, momentId, cursorId, this, object : SimpleResultCallback {
            override fun onSuccess() {
                loaded = true
            }

            override fun onError(code: Int?) {
            }
        })
        return if (loaded) comment.userMomentCommentInfos.orEmpty() else null
    }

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
    /**
     * Reports comment [commentId] of this moment, written by [commentUserId]; [callback] hears the
     * outcome. Nothing is sent before momentId is set.
     */
    fun reportMomentComment(commentId: Long, commentUserId: Long, callback: SimpleResultCallback) {
        val momentId = momentId ?: return callback.onError(null)
        viewModelScope.launch { reportMomentCoroutine(momentId, commentId, commentUserId, callback, this@MomentCommentViewModel) }
    }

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
