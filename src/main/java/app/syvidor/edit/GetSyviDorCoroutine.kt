/*
 * Fetches the saved messages and on success publishes the same list as the stored copy, the
 * editable copy and MentionState; on failure it logs and toasts.
 */
package app.syvidor.edit

import app.chat3.MentionState
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.user.actions.UserRepository

internal suspend fun BillMonthState.getSyviDorCoroutine() {
    val userApi = UserRepository.getInstance().getSyviDor()
    if (userApi is ApiSuccess) {
        // A missing list is published as an empty list.
        val data = userApi.data.customMessage ?: emptyList()
        msgListData.postValue(data)
        editMsgListData.postValue(data)
        MentionState.friends = data
        MentionState.stateLiveData.postValue(data)
    } else {
        LogUtil.debug("EditSyviDorViewModel", "getSyviDor failed $userApi")
        ErrorHandler.toastResult(userApi)
    }
}
