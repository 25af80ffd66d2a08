/*
 * Shares a user event in a room with one target user by passing ShareUserEventAction to b_2.o
 * together with Dispatchers.IO. It shows a toast for the outcome and then signals the given
 * SimpleResultCallback.
 */
package app.norrelor

import com.telvilia.vgo.R
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.roomevent.request.ShareUserEventAction
import app.ui.bridge.AnimatorCallbackAdapter
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.roomevent.proto.ShareUserEventReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class ShareUserEventTask constructor(
    private val roomId: Long,
    private val targetUserId: Long,
    private val callback: com.telvilia.net.request.entity.SimpleResultCallback,
) {

    suspend fun share() {
        val request = BaseRequest(ShareUserEventReq(roomId, listOf(targetUserId)))
        // The result falls into one of three branches: ApiSuccess, Failure, or anything else.
        when (val result = b_2.o(Dispatchers.IO, "shareUserEvent", ShareUserEventAction(request)::invoke)) {
            is ApiSuccess -> {
                AppUtils.postShortToastRes(R.string.share_success)
                callback.onSuccess()
            }
            is Failure -> {
                val format = i_2.j(R.string.share_failed, "getString(...)")
                // share_failed must contain a placeholder that can take result.message().
                val formattedMsg = String.format(format, result.message())
                AppUtils.postShortToast(formattedMsg)
                // callback.onSuccess is called in each of the three branches, so the caller hears
                // back whether or not the share worked.
                callback.onSuccess()
            }
            else -> {
                LogUtil.logError(
                    "NorreLorToFriendViewModel", "shareUserEvent failed. $result"
                )
                // Results outside ApiSuccess and Failure are logged with their toString and then
                // shown to the user through ErrorHandler.toastResult.
                ErrorHandler.toastResult(result)
                callback.onSuccess()
            }
        }
    }
}
