/*
 * Sends an approve or reject decision for a room event and reports only success, through
 * callback.onSuccess. The request carries the given uid, the event id and auditStatus, where true
 * comes from the dialog's approve path and false from its reject path. Failure code 50362 shows
 * its own toast. Any other failure, and any non-success result, is logged and toasted through
 * ErrorHandler, and the callback is not called.
 */
package app.roomevent2

import app.chatroom.calculator.TaggedCallback
import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.net.error.ErrorResult
import app.net.error.Failure
import app.roomevent.request.AuditEventAction
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.UserEventInfo
import com.telvilia.chatroom.roomevent.proto.AuditUserEventReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun auditRoomEvent(uid: Long, eventInfo: UserEventInfo, auditStatus: Boolean, callback: TaggedCallback) {
    val request = BaseRequest(request = AuditUserEventReq("", "", uid, eventInfo.id, auditStatus))
    when (val result = b_2.o(Dispatchers.IO, "auditRoomEvent", AuditEventAction(request)::invoke)) {
        is ApiSuccess -> {
            callback.onSuccess()
        }
        is Failure -> {
            when (result.code) {
                // No log line is written for this code.
                50362 -> AppUtils.postShortToastRes(2131886635)
                else -> {
                    LogUtil.logError("RoomEventDetailViewModel", "auditRoomEvent failed $result")
                    ErrorHandler.toastResult(result)
                    result.code()
                }
            }
        }
        else -> {
            LogUtil.logError("RoomEventDetailViewModel", "auditRoomEvent failed $result")
            ErrorHandler.toastResult(result)
            (result as? ErrorResult)?.code()
        }
    }
}
