/*
 * Loads the followed-rooms list in the view model's scope and reports the outcome to the caller.
 * FollowRoomsFetch's invoke, built around an empty GetRelatedRoomsReq, is passed to b_2.o under
 * the label "getFollowRooms", and only an ApiSuccess result counts as success.
 */
package app.following

import androidx.lifecycle.viewModelScope
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.log.LogUtil
import app.roomlist.FollowRoomsFetch
import app.chat.ui.ContactSelectWrapper
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.related.proto.GetRelatedRoomsReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ScrollViewModel.fetchFollowingRoomList(callback: ContactSelectWrapper) {
    viewModelScope.launch {
        val request = BaseRequest(GetRelatedRoomsReq())
        val result = b_2.o(
            Dispatchers.IO,
            "getFollowRooms",
            FollowRoomsFetch(request)::invoke
        )
        if (result is ApiSuccess) {
            // postValue may be called off the main thread and delivers later, so the list can
            // reach itemsLiveData's observer after callback.onSuccess has already run; page 1 of
            // RelatedRoomListFragment renders it through updateRoomList.
            itemsLiveData.postValue(result.data.roomInfos)
            callback.onSuccess()
        } else {
            // On failure the error is handled before callback.onError, and the callback never
            // receives a cause.
            ErrorHandler.toastResult(result)
            callback.onError(null)
            LogUtil.logError(
                "RelatedRoomListViewModel",
                "fetchFollowingRoomList, error: $result"
            )
        }
    }
}
