/*
 * Requests the room's allowed IM message types and passes the outcome to the settings view model
 * and an optional handler. On ApiSuccess a non-empty list is posted to the view model's
 * mutableImTypes, and the handler receives the list even when it is null or empty; on failure the
 * handler receives null and the failure is logged with the call name.
 */
package app.chatroom.setting

import app.net.error.ApiSuccess
import app.treasurebox2.ViewActionHandler
import com.bumptech.glide.load.engine.i_2
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.chatroom.repository.room.proto.GetRoomAllowIMTypeResult
import com.telvilia.net.request.entity.BaseRequestEmpty
import com.telvilia.net.request.userenv.UserEnvProvider
import kotlinx.coroutines.Dispatchers
import app.chatroom.roomcall.RoomRepository
import logging.ErrorLogger
import app.chatroom.roomcall.roomAllowIMTypeCall

suspend fun roomAllowIMTypeFetchJob(
    viewModel: RoomSettingViewModel,
    streamCallback: ViewActionHandler?,
) {
    val roomRepository = RoomRepository
    val env = UserEnvProvider.getUserEnv()
    val request = BaseRequestEmpty(userEnv = env)
    val result = b_2.o(Dispatchers.IO, "getRoomAllowIMType", { roomAllowIMTypeCall(request) })
    if (result is ApiSuccess) {
        val value = (result.data as GetRoomAllowIMTypeResult).roomAllowIMTypeInfos
        if (!value.isNullOrEmpty()) {
            viewModel.mutableImTypes.postValue(value)
        }
        streamCallback?.invoke(value)
        i_2.p(result, "getRoomAllowIMType failed: ", "RoomAdminSettingViewModel")
        return
    }
    streamCallback?.invoke(null)
    ErrorLogger.logFailure(result, result, "getRoomAllowIMType failed: ", "RoomAdminSettingViewModel")
}
