/*
 * Sends a request to remove a room admin and reports the outcome through the MenuCallback. The
 * request carries the room id, the target id and the two flags. Success calls onSuccess and then
 * posts a toast. Any other result is logged, turned into a toast by ErrorHandler and passed to
 * onFailure with null.
 */
package app.chatroom.menu

import com.telvilia.chatroom.repository.room.proto.DelAdminReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.chatroom.roomcall.delAdminCoroutine
import app.support.AppUtils as RepositoryProvider
import app.util2.AppUtils

suspend fun delAdminAction(roomId: String, targetId: Long, cancelSuperAdmin: Boolean, deleteMember: Boolean, callback: MenuCallback) {
    val repository = RepositoryProvider.getSharedDatabase()

    // The arguments are positional, so their order must match DelAdminReq's parameters; swapping
    // the two Boolean flags would still compile.
    val req = DelAdminReq(
        roomId,
        targetId,
        cancelSuperAdmin,
        deleteMember
    )
    val request = BaseRequest(req)

    when (val response = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "delAdmin",
        { delAdminCoroutine(request) }
    )) {
        is ApiSuccess -> {
            callback.onSuccess()
            AppUtils.postShortToastRes(2131888044)
        }
        else -> {
            LogUtil.warn("ChatRoomLogic", "[RoomBottomMenuHelper]delAdmin failed. error: $response")
            ErrorHandler.toastResult(response)
            callback.onFailure(null)
        }
    }
}
