/*
 * Sends a hide request for a special relation and reports the outcome to a SimpleResultCallback.
 * Success shows a toast, calls onSuccess and then reloads relations. Any other result is toasted
 * through ErrorHandler, and onError gets null.
 */
package app.relation2

import app.util4.ErrorHandler
import app.log.LogUtil
import app.net.error.ApiSuccess
import com.telvilia.net.request.entity.SimpleResultCallback
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.relation.proto.HideUserSpecialRelationReq
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.net.request.entity.BaseRequest
import kotlinx.coroutines.Dispatchers

suspend fun hideCoupleSuspend(
    thiz: UserSpecialRelation,
    it: SimpleResultCallback,
    viewModel: RelationViewModel
) {
    LogUtil.debug(
        "RelationViewModel",
        "hideCouple cpUserId:${thiz.userId}, cpName:${thiz.userName}"
    )
    val request = BaseRequest(HideUserSpecialRelationReq(1, thiz.id))
    when (val result = b_2.o(Dispatchers.IO, "HideUserSpecialRelationReq") {
        hideCoupleReq(request)
    }) {
        is ApiSuccess -> {
            AppUtils.postShortToastRes(2131886510)

            // onSuccess runs before reloadRelations, so the caller is not kept waiting on the
            // reload.
            it.onSuccess()
            viewModel.reloadRelations()

        }

        else -> {
            ErrorHandler.toastResult(result)
            it.onError(null)
        }
    }
}
