/*
 * Requests the room admin list through RoomService and publishes it into a MentionViewModel. Both
 * outcomes post a list to searchLiveData and invoke the optional finish callback. The list is
 * empty on failure or when no admins come back. Success also stores maxAdminCount in
 * selectedIndex, while failure toasts and logs the error.
 */
package app.roomadmin

import app.network.ServiceFactory
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.RoomService
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.room.convene.RefreshFinishFunction
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.chatroom.repository.room.proto.RoomAdmin

class RoomAdminListFetcher(
    private val vm: MentionViewModel,
    private val onFetchDone: RefreshFinishFunction?,
) {

    suspend fun fetch() {
        val result = b_2.o(Dispatchers.IO, "getRoomAdmins") {
            ServiceFactory.createService(RoomService::class.java).getRoomAdmins(BaseRequestEmpty())
        }
        if (result is ApiSuccess) {
            val resultData = result.data

            val roomAdminUsers = resultData.roomAdminUsers
            // A null admin list also posts an empty list, so observers never get null from here.
            if (!roomAdminUsers.isNullOrEmpty()) {
                vm.searchLiveData.postValue(roomAdminUsers)
            } else {
                vm.searchLiveData.postValue(emptyList<RoomAdmin>())
            }
            // updateAdminCount shows this value as the limit next to the admin count.
            vm.selectedIndex = resultData.maxAdminCount

            onFetchDone?.invoke()

            LogUtil.debug(TAG, "fetchAdminList result: $resultData")
        } else {
            vm.searchLiveData.postValue(emptyList<RoomAdmin>())

            ErrorHandler.toastResult(result)

            LogUtil.logError(TAG, "fetchAdminList error, $result")

            onFetchDone?.invoke()
        }
    }

    companion object {
        private const val TAG = "RoomAdminListViewModel"
    }
}
