/*
 * Fetches a topic's summary and, on success, starts the detail activity with the id and the
 * summary as extras. A shared atomic flag on the activity lets one open run at a time and is
 * cleared after either outcome.
 */
package app.moment.topic2

import android.content.Context
import android.content.Intent
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.moment.proto.GetUserMomentTopicDataReq
import com.telvilia.appbase.repository.moment.proto.GetUserMomentTopicDataResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.module.moment.topic.detail.MomentTopicDetailActivity
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.moment2.UserMomentTopicDataFetch

suspend fun openMomentTopic(momentId: Long, context: Context, onTopicRemoved: (() -> Unit)?) {
    // Skips the request while another open of the detail screen is still running.
    if (!MomentTopicDetailActivity.initialized.compareAndSet(false, true)) return

    val request = BaseRequest(GetUserMomentTopicDataReq(momentId))
    // The momentId parameter is sent as the topic id and later passed as param_topic_id.
    when (val errorResult = b_2.o(
        Dispatchers.IO,
        "getUserMomentTopicInfo",
        UserMomentTopicDataFetch(request)
    )) {
        is ApiSuccess -> {
            val topicInfo = (errorResult.data as GetUserMomentTopicDataResult).userMomentTopicSimpleInfo
            val intent = Intent(context, MomentTopicDetailActivity::class.java).apply {
                putExtra("param_topic_id", momentId)
                // A null summary is still put; the detail fragment then finds no MomentTopicInfo
                // and fetches the topic itself.
                putExtra("param_data", topicInfo)
            }
            context.startActivity(intent)
            MomentTopicDetailActivity.initialized.set(false)
        }

        else -> {
            // Code 30310 calls onTopicRemoved before the usual log and toast.
            if (errorResult.code() == 30310) {
                onTopicRemoved?.invoke()
            }
            ErrorHandler.logError(errorResult, "MomentTopicDetailActivity", "getUserMomentTopicData")
            ErrorHandler.toastResult(errorResult)
            MomentTopicDetailActivity.initialized.set(false)
        }
    }
}
