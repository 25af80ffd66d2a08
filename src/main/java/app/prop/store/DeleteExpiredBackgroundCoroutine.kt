/*
 * Removes one user prop through PropRepository and reports the outcome on the view model's
 * mutableLoading as an Event. On ApiSuccess it posts the server's success flag; for any other
 * result it toasts, logs and posts false.
 */
package app.prop.store

import app.util4.ErrorHandler
import app.event.Event
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.prop2.PropRepository
import com.telvilia.appbase.repository.prop.proto.UserPropItem

suspend fun deleteExpiredBackgroundCoroutine(
    item: UserPropItem, viewModel: BackgroundMineViewModel
) {
    // item.id is force-unwrapped, so a null id throws before any request is made.
    when (val result = PropRepository.removeUserProp(item.id!!)) {
        is ApiSuccess -> viewModel.mutableLoading.postValue(Event(result.data.success))
        else -> {
            ErrorHandler.toastResult(result)
            LogUtil.warn("BackgroundMineViewModel", "deleteExpiredOrRejectedBG failed, error: $result")
            viewModel.mutableLoading.postValue(Event(false))
        }
    }
}
