/*
 * Fetches frequently joined rooms the same way as the followed list, but through
 * FrequentJoinRoomsFetch under the label "getFrequentJoinRooms". On success it posts roomInfos to
 * refreshLiveData and then calls onSuccess. On failure it toasts the result, calls onError with no
 * cause, and logs under the RelatedRoomListViewModel tag.
 */
package app.following

import androidx.lifecycle.viewModelScope
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import app.log.LogUtil
import app.roomlist.FrequentJoinRoomsFetch
import app.chat.ui.ContactSelectWrapper
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.related.proto.GetRelatedRoomsReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ScrollViewModel.fetchFrequentRoomList(callback: ContactSelectWrapper) {
    viewModelScope.launch {
        val request = BaseRequest(GetRelatedRoomsReq())
        val result = b_2.o(
            Dispatchers.IO,
            "getFrequentJoinRooms",
            FrequentJoinRoomsFetch(request)::invoke
        )
        if (result is ApiSuccess) {
            // Page 2 of the fragment shows this list in frequentAdapter, the horizontal row.
            refreshLiveData.postValue(result.data.roomInfos)
            callback.onSuccess()
        } else {
            ErrorHandler.toastResult(result)
            callback.onError(null)
            LogUtil.logError(
                "RelatedRoomListViewModel",
                "fetchFrequentlyRoomList, error: $result"
            )
        }
    }
}
