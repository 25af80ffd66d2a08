package app.chat3

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.user.actions.UserRepository
import com.telvilia.appbase.repository.user.proto.GetSyviDorResult
import kotlinx.coroutines.CoroutineScope

private const val TAG = "RoomSyviDorHelper"

/**
 * Loads quick messages and publishes them; on failure the previous list is kept and only logged.
 */
suspend fun RoomSyviDorHelper.fetchQuickMessages(){
            val result =
                UserRepository.getInstance().getSyviDor()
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

/**
 * The room's quick-message loads as a coroutine body; the bottom bar starts kind 2 when its
 * quick-message panel opens. [arg] is not read.
 */
class SyviDorFetchJob(private val kind: Int, private val arg: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RoomSyviDorHelper.fetchQuickMessages()
    }
}
