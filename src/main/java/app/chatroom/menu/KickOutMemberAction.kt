/*
 * Removes a member from a room by passing a KickOutRoomMemberLambda, built from uid and roomId, to
 * b_2.o. The outcome goes through the MenuCallback with the same toast and logging pattern as
 * delAdminAction.
 */
package app.chatroom.menu

import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.roommember.KickOutRoomMemberLambda
import app.util2.AppUtils

suspend fun kickOutMemberAction(roomId: String, uid: Long, callback: MenuCallback) {

    // The function reference binds one lambda object that has captured uid and roomId before the
    // call is made.
    when (val response = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "kickOutRoomMember",
        KickOutRoomMemberLambda(uid, roomId)::invoke
    )) {
        is ApiSuccess -> {
            callback.onSuccess()
            AppUtils.postShortToastRes(2131888044)
        }
        else -> {
            LogUtil.warn("ChatRoomLogic", "[RoomBottomMenuHelper]setMember failed. error: $response")
            ErrorHandler.toastResult(response)
            callback.onFailure(null)
        }
    }
}
