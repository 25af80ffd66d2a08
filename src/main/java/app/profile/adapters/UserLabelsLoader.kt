/*
 * Fetches the labels for the view model's user and posts the label info to _dismissLiveData when
 * the call succeeds and the info is non-null.
 */
package app.profile.adapters

import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.appbase.repository.user.proto.GetUserLabelsResult
import app.user.actions.UserRepository
import app.util4.ErrorHandler

class UserLabelsLoader(
    private val viewModel: EditUserProfileViewModel,
    private val isInitialLoad: Boolean
) {

    suspend fun load() {
        val result = UserRepository.getUserLabels(viewModel.userId)
        if (result is ApiSuccess) {
            val userLabelInfo = (result.data as GetUserLabelsResult).userLabelInfo
            // A success with null label info posts nothing.
            if (userLabelInfo != null) {
                viewModel._dismissLiveData.postValue(userLabelInfo)
            }
        } else {
            // Only the initial load shows a toast for the failure; every failure is logged at
            // debug level.
            if (isInitialLoad) {
                ErrorHandler.toastResult(result)
            }
            LogUtil.debug("EditUserProfilerViewModel", "getUserLabelsReq failed $result")
        }
    }
}
