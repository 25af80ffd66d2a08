/*
 * Puts on a background for userId through RoomRepository and reports to the TaggedCallback. The
 * item's propType and id are force-unwrapped, so both must be non-null. A non-success result is
 * toasted, logged as an error and reported as onError(null).
 */
package app.prop.store

import app.chatroom.calculator.TaggedCallback
import app.chatroom.roomcall.RoomRepository
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.prop.proto.UserPropItem

suspend fun takeOnBackgroundCoroutine(
    userId: String, item: UserPropItem, callback: TaggedCallback
) {
    when (
        val result = RoomRepository.takeOnCustomBackground(userId, item.propType!!, item.id!!)
    ) {
        is ApiSuccess -> callback.onSuccess()
        else -> {
            ErrorHandler.toastResult(result)
            LogUtil.logError("BackgroundMineViewModel", "takeOnProp failed, type: ${item.propType}, error: $result")
            callback.onError(null)
        }
    }
}
