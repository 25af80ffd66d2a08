/*
 * Loads a room's kick-out blacklist through RoomRepository and posts it into the view model's
 * _textLiveData, the list that DeleteKickOutBlackListJob later edits. On failure the error is only
 * shown as a toast, and the held list is left as it was.
 */
package chatroom.blacklist

import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.chatroom.repository.room.proto.GetKickOutBlackListReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.chatroom.roomcall.RoomRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class LoadKickOutBlackListJob(
    private val roomId: String,
    private val viewModel: NoticeViewModel,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(roomId: String, viewModel: NoticeViewModel, completion: Continuation<*>?) : this(roomId, viewModel)

    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run() {
        val req = BaseRequest(GetKickOutBlackListReq(roomId = roomId))
        val result = RoomRepository.getKickOutBlackList(req)
        if (result is ApiSuccess) {
            val rows = mutableListOf<BlackRecord>()
            // A null record list from the server becomes an empty list, so observers get an empty
            // list instead of null.
            rows.addAll(result.data.roomKickOutBlackUserRecordList ?: emptyList())
            // The rows are copied into a new mutable list, from which the delete job can later
            // remove entries in place.
            viewModel._textLiveData.postValue(rows)
        } else {
            ErrorHandler.toastResult(result)
        }
    }
}
