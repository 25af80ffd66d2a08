package app.livedata2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import analytics.Analytics
import app.net.error.ApiSuccess
import com.telvilia.vgo.R
import app.util4.ErrorHandler
import app.selrilio.SelriLioDispatcher
import app.log.LogUtil
import app.support.AppUtils as RepositoryProvider
import roomstate.RoomState
import com.telvilia.chatroom.repository.room.proto.GetRoomUsersResult
import app.util2.AppUtils

class RoomUsersLoader(val viewModel: LiveDataViewModel) : suspend (CoroutineScope) -> Unit {
    // The launch form passes the completion slot of a compiled suspend lambda last; it is not used.
    constructor(viewModel: LiveDataViewModel, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(p1: CoroutineScope) {
        load()
    }


    suspend fun load() {
        val roomId = RoomState.roomStore.roomState.roomId

        // Without a room id there is nothing to request, so the user gets a toast, the error is
        // logged, and no data is posted.
        if (roomId == null) {
            AppUtils.postShortToastRes(R.string.room_not_exist)
            LogUtil.logError("RoomMemberListViewModel", "room id is empty.")
            return
        }

        // Any result that is not ApiSuccess goes to the shared error handler and leaves the
        // current list data unchanged.
        val roomUsersRes = RepositoryProvider.getSharedDatabase().getRoomUsers(roomId)
        when (roomUsersRes) {
            is ApiSuccess -> {
                val data = roomUsersRes.data as GetRoomUsersResult
                // postValue is used so the update is safe from the coroutine's thread; observers
                // see only the latest posted value.
                viewModel.data.postValue(data)
                // The event is tracked only when the super-sydatro list is non-null and has
                // entries.
                if (!data.superSydatroRoomUsers.isNullOrEmpty()) {
                    Analytics.logEvent("r_user_list_show_svip_area")
                }
            }
            else -> {
                ErrorHandler.toastResult(roomUsersRes)
            }
        }
    }
}
