/*
 * Saves a room's notice and name. On success it patches the view model's cached RoomInfo,
 * republishes it, copies it into the shared RoomState store and shows a success toast. Failure
 * code 30093 gets a toast built from the sensitive word in the result; other failures and
 * non-Failure results are only logged.
 */
package app.chatroom.setting

import com.telvilia.vgo.R
import app.chatroom.roomcall.RoomRepository
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.room.proto.UpdateRoomResult
import logging.ErrorLogger
import roomstate.RoomState

class UpdateRoomInfoCoroutine(
    private val viewModel: RoomSettingViewModel2,
    private val memo: String?,
    private val name: String?,
) {
    suspend fun invoke() {
        when (val result = RoomRepository.updateRoom(
            viewModel.roomId, memo, name
        )) {
            is ApiSuccess<*> -> {
                // 刷新数据
                memo?.let { viewModel.roomInfo?.roomMemo = it }
                // Only fields that were sent are copied, matching the request's rule that null
                // means unchanged.
                name?.let { viewModel.roomInfo?.roomName = it }
                viewModel.postRoomInfo()

                val store = RoomState.roomStore.roomState
                // The store now holds the same RoomInfo object as the view model, so later
                // in-place edits through either one show in both.
                store.roomInfo = viewModel.roomInfo
                store.roomInfoLiveData.postValue(store.roomInfo)
                store.refresh()

                AppUtils.postShortToastRes(R.string.app_success)
            }
            is Failure -> {
                when {
                    result.code == 30093 -> {
                        // result.data is read as a nullable UpdateRoomResult, so an absent body
                        // gives a null word instead of an exception.
                        val fstring = i_2.j(R.string.app_sensitive_word_contain_tips_v3, "getString(...)")
                        AppUtils.postShortToast(i_2.t(
                            arrayOf<Any?>(
                                (result.data as UpdateRoomResult?)?.sensitiveWord
                            ),
                            1,
                            fstring,
                            "format(...)"
                        ))
                    }

                    else -> {
                        ErrorLogger.logFailure(result, result, "updateRoomInfo failed: ", "RoomSettingViewModel")
                    }
                }
            }
            else -> {
                ErrorLogger.logFailure(result, result, "updateRoomInfo failed: ", "RoomSettingViewModel")
            }
        }
    }
}
