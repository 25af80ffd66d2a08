/*
 * Fetches the recent rooms through RecentRoomsFetch, wrapping an empty GetRelatedRoomsReq in a
 * BaseRequest and labelling the call "getRecentlyRooms". Only an ApiSuccess result posts data and
 * calls onSuccess; every other result takes the failure branch.
 */
package app.following

import androidx.lifecycle.viewModelScope
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.log.LogUtil
import app.roomlist.RecentRoomsFetch
import app.chat.ui.ContactSelectWrapper
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.related.proto.GetRelatedRoomsReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ScrollViewModel.fetchRecentRoomList(callback: ContactSelectWrapper) {
    viewModelScope.launch {
        val request = BaseRequest(GetRelatedRoomsReq())
        val result = b_2.o(
            Dispatchers.IO,
            "getRecentlyRooms",
            RecentRoomsFetch(request)::invoke
        )
        if (result is ApiSuccess) {
            // Page 2 of the fragment observes loadingLiveData and puts this list straight into
            // roomAdapter, the vertical list, without going through updateRoomList.
            loadingLiveData.postValue(result.data.roomInfos)
            callback.onSuccess()
        } else {
            // On failure the error is handled, then onError(null), then the error is logged.
            ErrorHandler.toastResult(result)
            callback.onError(null)
            LogUtil.logError(
                "RelatedRoomListViewModel",
                "fetchRecentlyRoomList, error: $result"
            )
        }
    }
}
