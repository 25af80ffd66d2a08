/*
 * Removes a whole set of friends in one remote delete call and reports the outcome. execute wraps
 * the id set in a FriendReq and sends it through the remote service's delete on Dispatchers.IO. On
 * ApiSuccess it shows a count toast, calls callback.onSuccess and logs an analytics event. Any
 * other response is toasted as an error, and its code goes to callback.onError.
 */
package app.friend.list

import analytics.Analytics
import app.webcache.DelegatingCallback
import app.friend.repository.RemoteService
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers

class BatchDeleteFriendsJob(
    private val friendIds: Set<Long>,
    private val callback: DelegatingCallback,
) {

    suspend fun execute() {
        val req = BaseRequest(FriendReq(null, null, friendIds))
        val response = b_2.o(Dispatchers.IO, "delete") {
            RemoteService.lazyInstance.service().delete(
                req
            )
        }

        if (response is ApiSuccess) {
            // The count is the size of the requested set, not a figure returned by the server, so
            // the toast and analytics assume every id was removed.
            val count = friendIds.size
            val text = AppUtils.getAppContext().getString(R.string.text_batch_remove_success, count)
            AppUtils.postShortToast(text)
            callback.onSuccess()
            Analytics.logEvent(
                "friend_batch_remove_suc", "type", when {
                    // Buckets the count for analytics: 7 ids fails count <= 5 and matches count <=
                    // 10, giving "3"; 21 or more give "5".
                    count <= 2 -> "1"
                    count <= 5 -> "2"
                    count <= 10 -> "3"
                    count <= 20 -> "4"
                    else -> "5"
                }
            )
        } else {
            ErrorHandler.toastResult(response)
            callback.onError(response.code())
        }
    }
}
