/*
 * Grants or revokes room admin for a user by wrapping a SetAdminReq in a BaseRequest and passing
 * it to b_2.o. Success calls onSuccess and posts a toast. A Failure gets a code-specific toast for
 * 40057, 40124 or 40076, and ErrorHandler's toast for any other code; it is then logged and
 * reported through onFailure(null). Any other result is logged, toasted by ErrorHandler and
 * reported the same way.
 */
package app.chatroom.menu

import com.telvilia.chatroom.repository.room.proto.SetAdminReq
import com.telvilia.chatroom.repository.room.proto.SetAdminResult
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.chatroom.roomcall.setAdminCoroutine
import app.support.AppUtils as RepositoryProvider
import app.util2.AppUtils

suspend fun setAdminAction(roomId: String, uid: Long, roomAdmin: Boolean, callback: MenuCallback) {
    val repository = RepositoryProvider.getSharedDatabase()

    val req = SetAdminReq(roomId, uid, roomAdmin)
    val request = BaseRequest(req)
    when (val response = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "setAdmin",
        { setAdminCoroutine(request) }
    )) {
        is ApiSuccess -> {
            callback.onSuccess()
            AppUtils.postShortToastRes(2131886510)
        }
        is Failure -> {
            // For codes 40057 and 40124 the payload is cast to SetAdminResult?; a non-null payload
            // of another type makes that cast throw ClassCastException.
            val data = response.data
            when (response.code) {
                // The formatted text is posted as a short toast; a
                // null payload formats as "null".
                40057 -> {
                    val template = com.bumptech.glide.load.engine.i_2.j(2131886680, "getString(...)")
                    val formatArgs = data as SetAdminResult?
                    val maxAdminCount = formatArgs?.maxAdminCount
                    // maxAdminCount is an Int? here, so a count of 5 becomes "5". That string is
                    // the single format argument, which is why the count passed alongside it is 1.
                    val formatArgs1 = maxAdminCount.toString()
                    val message = com.bumptech.glide.load.engine.i_2.t(
                        arrayOf<Any>(formatArgs1),
                        1,
                        template,
                        "format(...)"
                    )
                    AppUtils.postShortToast(message)
                }

                // Picks between two templates. A positive maxAdminCount fills the first; a null
                // payload or a count of 0 or below falls through to the second, which is filled
                // with setSuperAdminRoomLevel.
                40124 -> {
                    val temp: SetAdminResult? = data as SetAdminResult?
                    var count = temp?.maxAdminCount ?: 0
                    // Example: maxAdminCount 3 gives the first template with "3". maxAdminCount 0
                    // gives the second template with the room level, or with "null" if the payload
                    // or its level is null.
                    val message = if (count > 0) {
                        val s = AppUtils.appContext.getString(2131886681)
                        val formatArgs = count
                        val formatArgs1 = formatArgs.toString()
                        androidx.media3.common.h_2.o(
                            arrayOf<Any>(formatArgs1),
                            1,
                            s,
                            "format(...)"
                        )
                    } else {
                        val s = AppUtils.appContext.getString(2131886682)
                        val formatArgs = temp?.setSuperAdminRoomLevel
                        val formatArgs1 = formatArgs.toString()
                        androidx.media3.common.h_2.o(
                            arrayOf<Any>(formatArgs1),
                            1,
                            s,
                            "format(...)"
                        )
                    }
                    AppUtils.postShortToast(message)
                }

                // This code reads no payload and toasts a fixed string.
                40076 -> {
                    val message = AppUtils.getAppContext()
                        .getString(2131887821)
                    AppUtils.postShortToast(message)
                }
                else -> ErrorHandler.toastResult(response)
            }

            // Runs after the toast for every Failure code, including the three specific ones, so
            // every Failure ends in the same log line and onFailure call.
            LogUtil.warn(
                "ChatRoomLogic",
                "[RoomBottomMenuHelper]setAdmin failed. error: $response"
            )
            callback.onFailure(null)
        }
        else -> {
            // Results that are neither ApiSuccess nor Failure land here and are logged before
            // ErrorHandler shows its toast.
            LogUtil.warn(
                "ChatRoomLogic",
                "[RoomBottomMenuHelper]setAdmin failed. error: $response"
            )
            ErrorHandler.toastResult(response)
            callback.onFailure(null)
        }
    }
}
