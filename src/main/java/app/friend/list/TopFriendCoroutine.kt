/*
 * Pins or unpins a friend through FriendApi and reports the outcome to a FilterItemClickListener.
 * On success it invalidates the data source behind the ViewModel's current friend PagedList so the
 * list reloads, then calls onSuccess; on failure it shows a toast chosen by error code and passes
 * the code to onError.
 */
package app.friend.list

import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.log.LogUtil
import app.util2.AppUtils
import com.telvilia.appbase.repository.friend.proto.TopFriendReq
import com.telvilia.appbase.repository.friend.proto.TopFriendResult
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import androidx.paging.PagedList
import friendapi.FriendApi

internal suspend fun topFriendCoroutine(userId: Long, topType: Int, viewModel: FriendListViewModel, augView: FilterItemClickListener) {
    when (val topFriendCall = FriendApi.topFriend(
        BaseRequest(TopFriendReq(userId, topType))
    )) {
        is ApiSuccess<*> -> {
            (viewModel.fList.value as PagedList<*>?)?.let { it.dataSource.invalidate() }
            // onSuccess runs even when fList holds no PagedList yet, in which case nothing is
            // invalidated.
            augView.onSuccess()
        }
        is Failure -> {
            // Codes 30241 and 30242 get their own toasts without an error log; any other code gets
            // the generic toast and a log entry.
            if (topFriendCall.code?.toInt() == 30241) {
                AppUtils.postShortToastRes(R.string.chat_status_temp_black)
            } else if (topFriendCall.code?.toInt() == 30242) {
                // The limit tip is formatted with topLimitCount from the result data; when the
                // data or the count is null, the format argument is null.
                AppUtils.postShortToast(
                    AppUtils.appContext.getString(R.string.conv_top_limit_tip).format(
                        ((topFriendCall.data as TopFriendResult?)?.topLimitCount?.toString())
                    )
                )
            } else {
                ErrorHandler.toastResult(topFriendCall)
                LogUtil.logError("FriendListViewModel", "topFriend failed: $topFriendCall")
            }
            augView.onError(topFriendCall.code)
        }
        else -> {
            // This result is not a Failure, so its code comes from code() rather than a code
            // field.
            val error = topFriendCall.code()
            augView.onError(error)
            ErrorHandler.toastResult(topFriendCall)
            val errorMessage1 = "topFriend failed: $topFriendCall"
            LogUtil.logError("FriendListViewModel", errorMessage1)
        }
    }
}
