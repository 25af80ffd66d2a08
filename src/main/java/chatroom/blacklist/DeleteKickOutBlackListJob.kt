/*
 * Removes users from a room's kick-out blacklist on the server, then from the list the view model
 * holds. The room id comes from viewModel._text and the request goes through RoomRepository. The
 * outcome is reported by a toast and by the callback, either onSuccess or onError(null). It runs
 * as a coroutine body, through invoke or by calling run directly.
 */
package chatroom.blacklist

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.chatroom.repository.room.proto.BlackRecord
import com.telvilia.chatroom.repository.room.proto.DeleteKickOutBlackListReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import app.util2.AppUtils
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.chatroom.roomcall.RoomRepository

class DeleteKickOutBlackListJob(
    private val viewModel: NoticeViewModel,
    private val userIdList: List<Long>,
    private val callback: SimpleResultCallback,
) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: NoticeViewModel, userIdList: List<Long>, callback: SimpleResultCallback, completion: Continuation<*>?) : this(viewModel, userIdList, callback)

    override suspend fun invoke(p1: CoroutineScope) {
        run()
    }

    suspend fun run() {
        // With no room id the job returns at once, and neither callback method is called.
        val roomId = viewModel._text ?: return
        val req = BaseRequest(DeleteKickOutBlackListReq(roomId, userIdList))
        val result = RoomRepository.deleteKickOutBlacklist(req)
        if (result is ApiSuccess) {
            AppUtils.postShortToastRes(R.string.successful)
            val list = viewModel._textLiveData.value
            if (list != null) {
                // Matches are collected first and removed afterwards, so the list is not changed
                // while forEach iterates it; for example, rows with userId 1, 2, 3 and userIdList
                // [2] leave 1 and 3.
                val removed = mutableListOf<BlackRecord>()
                list.forEach { b ->
                    if (userIdList.contains(b.userId)) {
                        removed.add(b)
                    }
                }
                list.removeAll(removed)
                // The same list object is edited in place and posted again; postValue can be
                // called from a background thread.
                viewModel._textLiveData.postValue(list)
            }
            // onSuccess is called even when the view model held no list.
            callback.onSuccess()
        } else {
            ErrorHandler.toastResult(result)
            callback.onError(null)
        }
    }
}
