/*
 * Sends a follow or unfollow request for one moment topic and routes the result. On success it
 * sets MomentRepository.loaded, reports an analytics event and calls callback.onSuccess. Any other
 * result shows a message and calls callback.onError with the result's code. execute is a suspend
 * function, so it has to run inside a coroutine.
 */
package app.moment.topic3

import app.ui.dispatch3.AnalyticsEvent
import app.moment2.MomentRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.net.error.logFailure
import app.net.error.showFailure
import app.util2.AppUtils
import com.telvilia.appbase.repository.moment.proto.ToggleFollowMomentTopicReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.R

internal class ToggleFollowTopicAction(private val momentTopicId: Long,private val isFollow: Boolean,private val callback:SimpleResultCallback,private val momentTopicFollowViewModelImpl: SwitchMapViewModel,) {
    suspend fun execute(){
        // Follow and unfollow send the same request body; only the repository call chosen below
        // differs.
        val baseRequest = BaseRequest(ToggleFollowMomentTopicReq(momentTopicId))
        when (val result = if (isFollow) {
            MomentRepository.followUserMomentTopic(request =  baseRequest)
        } else {
            MomentRepository.unfollowUserMomentTopic(request =  baseRequest)
        }) {
            is ApiSuccess<*> -> {
                MomentRepository.loaded = true
                AnalyticsEvent("moment_topic_follow_click", 7).apply {
                    // The type field records the direction: "1" when following, "2" when
                    // unfollowing.
                    putString("type", if(isFollow){"1"}else{"2"})
                }.report()
                callback.onSuccess()
            }
            is Failure -> {
                // these two error codes get their own message, the rest the generic handling
                when (result.code) {
                    30314 -> {
                        AppUtils.postShortToastRes(R.string.moment_topic_list_follow_fail_ban)
                    }

                    30310 -> {
                        AppUtils.postShortToastRes(R.string.moment_topic_list_follow_fail_delete)
                    }

                    else -> {
                        // Log lines are tagged with the view model's tag. The two codes above show
                        // their own toast and are not logged.
                        result.logFailure(momentTopicFollowViewModelImpl.tag, "toggleFollowUserMomentTopic")
                        result.showFailure()
                    }
                }
                // This runs after every Failure branch, including the two codes with their own
                // toast, so the caller hears about each failure.
                callback.onError(result.code())
            }
            else -> {
                // A result that is neither ApiSuccess nor Failure is logged and shown in the same
                // way as an unlisted failure code.
                result.logFailure(momentTopicFollowViewModelImpl.tag, "toggleFollowUserMomentTopic")
                result.showFailure()
                callback.onError(result.code())
            }
        }
    }
}
