/*
 * Sends a follow or unfollow request for a topic on the IO dispatcher, chosen by isFollowing, then
 * reports to the CallbackHandler whatever the outcome. On success it sets MomentRepository.loaded,
 * reports an analytics event and launches a fresh fetchTopicInfo so the view model gets the new
 * follow state; on failure two known codes get their own toasts and other results are logged and
 * toasted.
 */
package app.moment.topic2

import app.ui.dispatch3.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.ToggleFollowMomentTopicReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import app.ui.callbacks.CallbackHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.moment2.FollowUserMomentTopicCall
import app.moment2.MomentRepository
import app.moment2.UnfollowUserMomentTopicCall

// Toggles follow state and refreshes topic info.
suspend fun toggleFollowTopic(viewModel: BillViewModel, topicId: Long, isFollowing: Boolean, callback: CallbackHandler) {
    val request = BaseRequest(ToggleFollowMomentTopicReq(topicId))

    val errorResult = if (isFollowing) {
        b_2.o(
            Dispatchers.IO,
            "followUserMomentTopic",
            FollowUserMomentTopicCall(request)::invoke
        )
    } else {
        b_2.o(
            Dispatchers.IO,
            "unfollowUserMomentTopic",
            UnfollowUserMomentTopicCall(request)::invoke
        )
    }

    when (errorResult) {
        is ApiSuccess -> {
            MomentRepository.loaded = true
            AnalyticsEvent("moment_topic_follow_click", 7).apply {
                // The event's type is "1" for a follow and "2" for an unfollow.
                putString("type", if (isFollowing) "1" else "2")
                report()
            }
            callback.onSuccess()
            // The refetch runs as a separate coroutine, so onSuccess is called before the new info
            // arrives.
            viewModel.viewModelScope.launch {
                fetchTopicInfo(viewModel, null)
            }
        }
        else -> {
            val tag = viewModel.tag
            // Only a Failure supplies a code here; any other result has null and takes the generic
            // branch.
            val code = (errorResult as? Failure)?.code
            if (code == 30314) {
                AppUtils.showShortToastRes(2131887316)
            } else if (code == 30310) {
                AppUtils.showShortToastRes(2131887317)
            } else {
                ErrorHandler.logError(errorResult, tag, "toggleFollowUserMomentTopic")
                ErrorHandler.toastResult(errorResult)
            }
            callback.onError(errorResult.code())
        }
    }
}
