/*
 * Sends the editable message list to the server. On success it may post a one-shot saved event,
 * toasts and reloads; code 30093 toasts the reported sensitive word, and other results log and
 * toast the error.
 */
package app.syvidor.edit

import com.telvilia.vgo.R
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.Failure
import app.user.actions.UserRepository
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.SaveSyviDorResult
import kotlinx.coroutines.launch

internal suspend fun BillMonthState.saveSyviDorCoroutine(postSavedEvent: Boolean) {
    // A null editable list is sent as an empty list.
    val syviDorList = editMsgListData.value ?: emptyList()
    val apiResult = UserRepository.getInstance().saveSyviDor(syviDorList)
    when (apiResult) {
        is ApiSuccess -> {
            // Only the event depends on postSavedEvent; the toast and reload happen either way.
            if (postSavedEvent) {
                saveDoneEvent.postValue(Event(Unit))
            }
            AppUtils.postShortToastRes(R.string.quick_msg_save_success)
            // Launched rather than awaited, so this function returns before the reload replaces
            // both lists with server data.
            viewModelScope.launch {
                getSyviDorCoroutine()
            }
        }
        is Failure -> {
            // 30093: the messages contain a sensitive word
            if (apiResult.code?.toInt() == 30093) {
                val formatString = getString(R.string.sensitive_word)
                val sensitiveWord = (apiResult.data as SaveSyviDorResult?)?.sensitiveWord
                AppUtils.postShortToast(String.format(formatString, sensitiveWord))
            } else {
                LogUtil.debug("EditSyviDorViewModel", "saveSyviDor failed $apiResult")
                ErrorHandler.toastResult(apiResult)
            }
        }
        else -> {
            LogUtil.debug("EditSyviDorViewModel", "saveSyviDor failed $apiResult")
            ErrorHandler.toastResult(apiResult)
        }
    }
}
