/*
 * Runs the remove-admin call for a family, calling the handler's onSuccess and then showing a
 * toast on success. Any other result calls onError(null) first, then toasts the error through
 * ErrorHandler and logs it. No failure code gets special handling here.
 */
package app.family.viewmodel

import com.telvilia.appbase.repository.family.proto.FamilyUserOperateReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import family.api.RemoveFamilyAdminCall
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.util2.AppUtils
import app.room.callbacks.RoomActionHandler
import kotlinx.coroutines.Dispatchers

suspend fun removeFamilyAdmin(familyId: Long, callback: RoomActionHandler) {
    val result = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "removeFamilyAdmin",
        RemoveFamilyAdminCall(BaseRequest(FamilyUserOperateReq(familyId)), null)
    )

    when (result) {
        is ApiSuccess -> {
            callback.onSuccess()
            AppUtils.postShortToastRes(R.string.vst_room_add_room_global_manager)
        }
        else -> {
            callback.onError(null)
            ErrorHandler.toastResult(result)
            LogUtil.logError("FamilyViewModel", "removeFamilyAdmin failed, error: $result")
        }
    }
}
