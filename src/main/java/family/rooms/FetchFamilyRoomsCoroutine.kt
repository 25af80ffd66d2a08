/*
 * Loads the rooms of the view model's family and publishes them, returning at once when familyId
 * is null. The request is built from GetFamilyRoomsReq and handed on as FamilyRoomsFetch's invoke,
 * along with Dispatchers.IO and a tag. An ApiSuccess result posts its room list to roomsLiveData
 * unless that list is null, while any other result goes to ErrorLogger.
 */
package family.rooms

import com.telvilia.vgo.R
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.roomlist.FamilyRoomsFetch
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.related.proto.GetFamilyRoomsReq
import com.telvilia.chatroom.repository.related.proto.GetFamilyRoomsResult
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class FetchFamilyRoomsCoroutine(
    val vm: FamilyRoomsViewModel,
    val refreshSuccessTip: Boolean
) {

    suspend fun run() {
        val familyId = vm.familyId ?: return
        when (val response = b_2.o(
            Dispatchers.IO,
            "getFamilyRooms",
            FamilyRoomsFetch(
                BaseRequest<GetFamilyRoomsReq>(GetFamilyRoomsReq(familyId))
            )::invoke
        )) {
            is ApiSuccess<*> -> {
                (response.data as GetFamilyRoomsResult).roomInfos?.let {
                    vm.roomsLiveData.postValue(
                        it
                    )
                }
                // The toast depends only on success and the flag, so it also appears when the room
                // list was null and nothing was posted.
                if (refreshSuccessTip) {
                    AppUtils.postShortToastRes(
                        R.string.refresh_success
                    )
                }
            }

            else -> ErrorLogger.logFailure(
                response,
                response,
                "fetchFamilyRoomList, error: ",
                "ExplorerViewModel"
            )
        }
    }
}
