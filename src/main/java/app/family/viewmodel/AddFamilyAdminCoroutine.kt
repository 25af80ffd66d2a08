/*
 * Runs the add-admin call for a family and reports the outcome both to the caller's
 * RoomActionHandler and as a toast. On success, onSuccess runs before the confirmation toast. On
 * any other result, the error toast comes first and onError(null) is called last.
 */
package app.family.viewmodel

import com.telvilia.appbase.repository.family.proto.FamilyUserOperateReq
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.vgo.R
import family.api.AddFamilyAdminRequest
import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util4.ErrorHandler
import app.net.error.Failure
import app.util2.AppUtils
import app.room.callbacks.RoomActionHandler
import kotlinx.coroutines.Dispatchers

suspend fun addFamilyAdmin(familyId: Long, callback: RoomActionHandler) {
    val result = com.facebook.imagepipeline.nativecode.b_2.o(
        Dispatchers.IO,
        "addFamilyAdmin",
        AddFamilyAdminRequest(BaseRequest(FamilyUserOperateReq(familyId)), null)
    )

    when (result) {
        is ApiSuccess -> {
            callback.onSuccess()
            AppUtils.postShortToastRes(R.string.vst_room_add_room_global_manager)
        }

        else -> {
            val code = (result as? Failure)?.code

            // A Failure carrying code 30058 gets its own toast and is not logged. Every other
            // non-success result, including a Failure with no code, is toasted through
            // ErrorHandler and logged.
            if (result is Failure && code != null && code == 30058) {
                AppUtils.postShortToastRes(R.string.vst_family_administrator_manage_topic_error)
            } else {
                ErrorHandler.toastResult(result)
                LogUtil.logError("FamilyViewModel", "addFamilyAdmin failed, error: $result")
            }
            callback.onError(null)
        }
    }
}
