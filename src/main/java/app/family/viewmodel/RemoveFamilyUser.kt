/*
 * Sends a request to remove a family user for the given family id and reports the result through a
 * SimpleResultCallback. Success calls onSuccess and shows a long toast. Every other result calls
 * onError with null, shows the error through ErrorHandler and logs it.
 */
package app.family.viewmodel

import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.FamilyUserOperateReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import app.util4.ErrorHandler
import family.api.RemoveFamilyUserCall
import kotlinx.coroutines.Dispatchers
import app.log.LogUtil
import app.util2.AppUtils

suspend fun removeFamilyUser(familyId: Long, callback: SimpleResultCallback) {
    // Runs the named request on the IO dispatcher and hands back its result
    when (val result = b_2.o(
        Dispatchers.IO,
        "removeFamilyUser",
        RemoveFamilyUserCall(BaseRequest(FamilyUserOperateReq(familyId)), null)
    )) {
        is ApiSuccess -> {
            callback.onSuccess()
            // The toast call comes after the callback, so the callback has already returned by the
            // time the toast is requested.
            AppUtils.postLongToastRes(2131886510)
        }
        else -> {
            callback.onError(null)
            ErrorHandler.toastResult((result))
            LogUtil.error("FamilyViewModel", "removeFamilyUser failed, error: $result")
        }
    }
}
