/*
 * Saves the user's tags by passing a BaseRequest around req, wrapped in a SaveUserLabelCall, to
 * b_2.o with Dispatchers.IO and a label. On ApiSuccess it shows a success toast, failure code
 * 30064 gets the privacy toast, and every other result is logged. callback is invoked on every
 * path, with true only for ApiSuccess.
 */
package app.userprofile

import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.user.proto.SaveUserTagsReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import component.AppComponentProvider
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import logging.ErrorLogger
import app.net.error.ApiSuccess
import app.net.error.Failure
import app.util2.AppUtils
import app.user.actions.SaveUserLabelCall

internal suspend fun UserProfileViewModel.saveUserTags(
    req: SaveUserTagsReq,
    callback: (Boolean) -> Unit,
) {
    var success = false
    // The returned repository is not used.
    AppComponentProvider.userRepository()
    val request = BaseRequest(req)
    val result = b_2.o(Dispatchers.IO, "saveUserLabel", SaveUserLabelCall(request, null))
    if (result is ApiSuccess) {
        LogUtil.debug("UserProfilerViewModel", "saveTags success $result")
        success = true
        AppUtils.postShortToastRes(R.string.general_success_toast)
    } else if (result is Failure) {
        if (result.code == 30064) {
            AppUtils.postShortToastRes(R.string.privacy_settings_update)
        } else {
            ErrorLogger.logFailure(result, result, "saveTags failed ", "UserProfilerViewModel")
        }
    } else {
        // A result that is neither ApiSuccess nor Failure is logged the same way as a failure.
        ErrorLogger.logFailure(result, result, "saveTags failed ", "UserProfilerViewModel")
    }
    // Reached on every path, so the caller always hears back, even after a logged failure.
    callback.invoke(success)
}
