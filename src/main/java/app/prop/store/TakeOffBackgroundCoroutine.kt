/*
 * Takes off a worn background for userId through RoomRepository and reports to the PropsCallback.
 * The item's propType and id are force-unwrapped, so both must be non-null. A non-success result
 * is toasted, logged as an error and reported as onError(null).
 */
package app.prop.store

import app.chatroom.roomcall.RoomRepository
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import props.PropsCallback
import com.telvilia.appbase.repository.prop.proto.UserPropItem

suspend fun takeOffBackgroundCoroutine(
    userId: String, item: UserPropItem, callback: PropsCallback
) {
    when (
        val result = RoomRepository.takeOffCustomBackground(userId, item.propType!!, item.id!!)
    ) {
        is ApiSuccess -> callback.onSuccess()
        else -> {
            ErrorHandler.toastResult(result)
            LogUtil.logError("BackgroundMineViewModel", "takeOffProp failed, type: ${item.propType}, error: $result")
            callback.onError(null)
        }
    }
}
