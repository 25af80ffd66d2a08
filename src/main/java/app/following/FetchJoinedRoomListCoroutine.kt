/*
 * Fetches the rooms the user is a member of. Unlike the other room fetches, it builds no request
 * and passes MyRoomMemberRoomsLambda's invoke to b_2.o under "getMyRoomMemberRooms". On success it
 * posts roomInfos to emptyLiveData, which page 3 of the fragment shows, and then calls onSuccess.
 * On failure it toasts, calls onError(null) and logs.
 */
package app.following

import androidx.lifecycle.viewModelScope
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.log.LogUtil
import app.roommember.MyRoomMemberRoomsLambda
import app.chat.ui.ContactSelectWrapper
import com.facebook.imagepipeline.nativecode.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ScrollViewModel.fetchJoinedRoomList(callback: ContactSelectWrapper) {
    viewModelScope.launch {
        val result = b_2.o(
            Dispatchers.IO,
            "getMyRoomMemberRooms",
            MyRoomMemberRoomsLambda()::invoke
        )
        if (result is ApiSuccess) {
            emptyLiveData.postValue(result.data.roomInfos)
            callback.onSuccess()
        } else {
            ErrorHandler.toastResult(result)
            callback.onError(null)
            LogUtil.logError(
                "RelatedRoomListViewModel",
                "fetchJoinedRoomList, error: $result"
            )
        }
    }
}
