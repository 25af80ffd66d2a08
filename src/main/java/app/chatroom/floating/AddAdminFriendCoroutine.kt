/*
 * Sends an add-admin-as-friend request for adminId and reports back through the room callback:
 * onSuccess only when the result is ApiSuccess, otherwise onError(null).
 */
package app.chatroom.floating

import app.chatroom.callback.RoomCallbackTask
import component.AppComponentProvider
import app.net.error.ApiSuccess
import app.user.actions.addAdminUserAsFriendContinuation
import com.telvilia.appbase.repository.user.proto.AddAdminUserAsFriendReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

/**
 * suspend 实现
 */
suspend fun addAdminFriendCoroutine(adminId: Long, callback: RoomCallbackTask) {

    AppComponentProvider.userRepository()
    val request = BaseRequest(AddAdminUserAsFriendReq(adminId))
    // The call runs through b_2.o with Dispatchers.IO and the label "addAdminUserAsFriend".
    val result = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "addAdminUserAsFriend",
        { addAdminUserAsFriendContinuation(request) }
    )
    if (result is ApiSuccess) {
        callback.onSuccess()
    } else {
        // Every non-ApiSuccess result ends here, with no error detail passed on.
        callback.onError(null)
    }
}
