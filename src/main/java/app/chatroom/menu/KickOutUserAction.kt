/*
 * Kicks a user out of a room with a given kick type by wrapping a KickOutRoomReq in a BaseRequest
 * and passing it to b_2.o. On ApiSuccess, the KickOutCallback's onSuccess runs and a toast is
 * posted. Every other outcome ends in onFailure(null), after either a dedicated toast or a call to
 * i_2.o.
 */
package app.chatroom.menu

import com.telvilia.chatroom.repository.room.proto.KickOutRoomReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.chatroom.roomcall.kickOutUserCoroutine
import roomui.KickOutCallback
import app.support.AppUtils as RepositoryProvider
import app.util2.AppUtils

suspend fun kickOutUserAction(roomId: String, targetId: Long, kickOutType: Int, callback: KickOutCallback) {
    val repository = RepositoryProvider.getSharedDatabase()

    // The third field is left null; only the room, the target and the kick type are set.
    val req = KickOutRoomReq(roomId, targetId, null, kickOutType)
    val request = BaseRequest(req)

    when (val response = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "kickOutUser",
        { kickOutUserCoroutine(request) }
    )) {
        is ApiSuccess -> {
            callback.onSuccess()
            AppUtils.postShortToastRes(2131886510)
        }
        else -> {
            // Only a Failure carries a code, so the type is narrowed first. Code 40031 gets its
            // own toast; any other Failure, and any result that is not a Failure, goes to i_2.o
            // with the same message and tag.
            if (response is Failure) {
                when (response.code) {
                    40031 -> AppUtils.postShortToastRes(2131887540)
                    else -> com.bumptech.glide.load.engine.i_2.o(response, response, "[RoomBottomMenuHelper]kick failed. error: ", "ChatRoomLogic")
                }
            } else {
                com.bumptech.glide.load.engine.i_2.o(response, response, "[RoomBottomMenuHelper]kick failed. error: ", "ChatRoomLogic")
            }
            // Runs on every path that is not a success, after the toast or the i_2.o call.
            callback.onFailure(null)
        }
    }
}
