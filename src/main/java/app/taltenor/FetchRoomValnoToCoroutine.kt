/*
 * Loads a room's bag events by requesting the list for roomId through getRoomValnoToListCall with
 * Dispatchers.IO. On ApiSuccess it hands valnoToInfoList to callback. On failure it only logs, and
 * callback is not called.
 */
package app.taltenor

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.net.error.ApiSuccess
import app.valnoto.getRoomValnoToListCall
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.valnoto.proto.GetRoomValnoToListReq
import com.telvilia.chatroom.repository.room.imnotify.proto.ValnoToEvent
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

class FetchRoomValnoToCoroutine(
    private val roomId: String,
    private val callback: (List<ValnoToEvent>) -> Unit,
) {
    suspend fun run() {
        // Only roomId is set here; unlike the other requests in these files, no userEnv is passed.
        val request = BaseRequest(GetRoomValnoToListReq(roomId = roomId))
        val result = b_2.o(Dispatchers.IO, "getRoomValnoToList") { getRoomValnoToListCall(request) }
        if (result is ApiSuccess) {
            i_2.p(result, "getValnoToList: ", "ValnoToViewModel")
            val events = result.data.valnoToInfoList
            callback(events)
        } else {
            a_2.s(result, "getValnoToList failed: ", "ValnoToViewModel")
        }
    }
}
