/*
 * Performs the same room share as BooleanResultToastJobAlt, but can also be launched as a suspend
 * block on a CoroutineScope.
 */
package app.chatroom.listeners

import kotlinx.coroutines.CoroutineScope
import com.telvilia.appbase.repository.common.BooleanResult
import com.telvilia.selmeria.R
import app.util4.ErrorHandler
import app.support.AppUtils
import app.net.error.ApiSuccess
import roomstate.RoomState

class ChatRoomCoroutine() : suspend (CoroutineScope) -> Unit {
    // The launch form passes a compiled suspend lambda's arity; it is not used.
    constructor(arity: Int) : this()

    /**
     * Ignores the scope and delegates to the no-argument invoke. That call returns early without a
     * room id, toasts on a true BooleanResult and sends other results to ErrorHandler.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        invoke()
    }

    suspend operator fun invoke() {
        val roomId = RoomState.roomStore.roomState.roomInfo?.roomId ?: return
        val shared = AppUtils.getSharedDatabase()
        val result = shared.share(roomId)
        if (result is ApiSuccess) {
            if ((result.data as BooleanResult).success) {
                app.util2.AppUtils.postShortToastRes(R.string.room_share_success)
            }
        } else {
            ErrorHandler.toastResult(result)
        }
    }
}
