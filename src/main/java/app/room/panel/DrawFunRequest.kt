/*
 * Requests the draw game for roomId; when the outcome is anything other than ApiSuccess,
 * RoomOperationViewModel.lastOperateTime is reset to 0L.
 */
package app.room.panel

import y8.DrawFunCall
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.`fun`.proto.DrawFunReq
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun drawFunRequest(roomId: String) {
    val result = b_2.o(Dispatchers.IO, "drawFun", DrawFunCall(BaseRequest(DrawFunReq(roomId)), null))
    if (result !is ApiSuccess) {
        RoomOperationViewModel.lastOperateTime = 0L
    }
}
