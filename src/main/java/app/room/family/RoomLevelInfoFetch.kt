/*
 * Loads the current room's level info from the server and posts the returned data to the view
 * model's roomLevelInfo. On failure it shows the error through ErrorHandler and writes a debug
 * log, leaving roomLevelInfo unchanged.
 */
package app.room.family

import app.chatroom.roomcall.RoomLevelInfoCall
import app.util4.ErrorHandler
import app.net.error.ApiSuccess
import roomstate.RoomState
import app.support.AppUtils
import android.util.Log
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.CommonRoomReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

internal class RoomLevelInfoFetch(private val viewModel: CoupleRelationAdapter) {

    suspend operator fun invoke() {
        // With no current room id there is nothing to query, so the fetch ends silently, with no
        // toast, no log and no update.
        val roomId = RoomState.roomStore.roomState.roomId ?: return
        val repository = AppUtils.getSharedDatabase()
        val request = BaseRequest(CommonRoomReq(roomId))
        when (val r = b_2.o(Dispatchers.IO, "getRoomLevelInfo") {
            RoomLevelInfoCall(baseRequest = request).execute()
        }) {
            is ApiSuccess -> {
                viewModel.roomLevelInfo.postValue(r.data)
            }

            else -> {
                // Both a toast and a debug log are produced for the same result, and the previous
                // roomLevelInfo stays in place.
                ErrorHandler.toastResult(r)
                Log.d("RenneFenChildVM", "getRoomLevelInfo failed $r")
            }
        }
    }

}
