/*
 * Asks for one user's event by user id through GetEventByIdAction, calling b_2.o with
 * Dispatchers.IO and the action's invoke reference. fetch suspends and must run in a coroutine.
 * Every result other than ApiSuccess goes to ErrorLogger.logFailure with a fixed message and tag.
 */
package app.norrelor

import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.roomevent.request.GetEventByIdAction
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetUserEventReq
import com.telvilia.chatroom.repository.room.proto.GetUserEventResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class FetchUserEventTask constructor(
    private val userId: Long,
    private val viewModel: PlaceholderViewModel,
) {

    suspend fun fetch() {
        val request = BaseRequest(GetUserEventReq(userId))
        when (val result = b_2.o(Dispatchers.IO, "getUserEvent", GetEventByIdAction(request)::invoke)) {
            is ApiSuccess -> {
                (result.data as GetUserEventResult).eventInfo
            }
            else -> {
                ErrorLogger.logFailure(result, result, "getEventById failed. ", "NorreLorToFriendViewModel")
            }
        }
    }
}
