/*
 * Requests the dice game for roomId; when the outcome is anything other than ApiSuccess,
 * RoomOperationViewModel.lastOperateTime is reset to 0L.
 */
package app.room.panel

import y8.DiceFunCall
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`fun`.proto.DiceFunReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun diceFunRequest(roomId: String) {
    val result = b_2.o(Dispatchers.IO, "diceFun", DiceFunCall(BaseRequest(DiceFunReq(roomId)), null))
    if (result !is ApiSuccess) {
        RoomOperationViewModel.lastOperateTime = 0L
    }
}
