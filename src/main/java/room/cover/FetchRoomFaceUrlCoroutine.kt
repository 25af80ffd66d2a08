/*
 * Loads the room's current face url by requesting room infos for the view model's single room id
 * on the IO dispatcher. On success it posts the url to the view model's live data and then reports
 * to the callback.
 */
package room.cover

import cover.ChangeRoomCoverViewModel
import com.telvilia.net.request.entity.SimpleResultCallback
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetRoomInfosByIdsReq
import com.telvilia.net.request.entity.BaseRequest
import app.util4.ErrorHandler
import kotlinx.coroutines.Dispatchers
import repository.Repositories as RepositoryLocator
import repository.RoomApi
import com.telvilia.net.request.userenv.UserEnvProvider
import app.net.error.ApiSuccess

suspend fun fetchRoomFaceUrl(
    viewModel: ChangeRoomCoverViewModel,
    callback: SimpleResultCallback,
) {
    RepositoryLocator.roomRepository()
    val roomIds = listOf(viewModel.roomId)
    val request = BaseRequest(GetRoomInfosByIdsReq(roomIds), UserEnvProvider.getUserEnv())
    val result = b_2.o(Dispatchers.IO, "getRoomInfosByIds") { RoomApi.getRoomInfosByIds(request) }
    when (result) {
        is ApiSuccess -> {
            // An empty result map counts as an error, but a non-empty map without this room id
            // still succeeds and posts null.
            if (result.data.roomInfos.isNotEmpty()) {
                val roomInfo = result.data.roomInfos[viewModel.roomId]
                viewModel.roomFaceUrlLiveData.postValue(roomInfo?.roomConfig?.roomFaceUrl)
                callback.onSuccess()
            } else {
                callback.onError(null)
            }
        }

        else -> {
            // Any non-success result is shown as a toast before the error callback runs.
            ErrorHandler.toastResult(result)
            callback.onError(null)
        }
    }
}
