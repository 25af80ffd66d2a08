/*
 * Deletes one friend through the remote service on Dispatchers.IO. On success it invalidates the
 * data source behind the view model's fList, so the paged list reloads without that friend; on
 * failure it only toasts the error.
 */
package app.friend.list

import app.friend.repository.RemoteService
import androidx.paging.PagedList
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.friend.proto.FriendReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class DeleteFriendJob(
    private val friendId: Long,
    private val viewModel: FriendListViewModel,
) {

    suspend fun execute() {
        // The single id goes in FriendReq's second slot, while the batch job passes its set as the
        // third argument.
        val req = BaseRequest(FriendReq(null, friendId))
        val response = b_2.o(Dispatchers.IO, "delete") {
            RemoteService.lazyInstance.service().delete(
                req
            )
        }

        // If fList holds no PagedList yet, the safe calls skip invalidation and nothing reloads.
        if (response is ApiSuccess) {
            (viewModel.fList.value as PagedList<*>?)?.dataSource?.invalidate()
        } else {
            ErrorHandler.toastResult(response)
        }
    }
}
