package app.chat3

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import com.telvilia.appbase.repository.user.proto.GetSyviDorResult

private const val TAG = "RoomSyviDorHelper"

/**
 * Loads quick messages and publishes them; on failure the previous list is kept and only logged.
 */
suspend fun RoomSyviDorHelper.fetchQuickMessages(){
            val result =
                UserRepository.getSyviDor()
            if (result is ApiSuccess) {
                val res = result.data as GetSyviDorResult
                // Newlines become spaces so each message fits on one line; a null list becomes
                // empty.
                customMsgs = res.customMessage?.map { it.replace("\n", " ") } ?: emptyList()
                // postValue makes it safe to publish from a background coroutine.
                _customMessagesData.postValue(customMsgs)
            } else {
                LogUtil.error(TAG, "getSyviDor failed $result")
            }
}
