/*
 * Sends one delete request for a special relation and reports the outcome through a toast and the
 * callback. The user id and name are logged before the request, so they are recorded whatever the
 * result.
 */
package app.relation2

import app.log.LogUtil
import app.net.error.ApiSuccess
import app.util2.AppUtils
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.relation.proto.DeleteUserSpecialRelationReq
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.net.request.entity.BaseRequest
import com.telvilia.net.request.entity.SimpleResultCallback
import kotlinx.coroutines.Dispatchers

/**
 * Deletes the special relation identified by relationType and id. The callback gets onSuccess or
 * onError(null), never both.
 */
suspend fun deleteCoupleSuspend(
    thiz: UserSpecialRelation,
    it: SimpleResultCallback,
    viewModel: RelationViewModel
) {
    LogUtil.info(
        "RelationViewModel",
        "deleteCouple cpUserId:${thiz.userId}, cpName:${thiz.userName}"
    )
    val request = BaseRequest(DeleteUserSpecialRelationReq(thiz.relationType, thiz.id))
    when (val result = b_2.o(Dispatchers.IO, "DeleteUserSpecialRelationReq") {
        deleteCoupleReq(request)
    }) {
        is ApiSuccess -> {
            LogUtil.info("RelationViewModel", "Delete relationship success.")
            AppUtils.postShortToastRes(2131886510)
            // The callback is notified before reloadRelations, so the caller does not wait for the
            // reload.
            it.onSuccess()
            viewModel.reloadRelations()

        }

        else -> {
            // Every non-success result lands here, whether it is a Failure or not. Unlike
            // hideCoupleSuspend, no error toast is shown.
            LogUtil.logError("RelationViewModel", "Delete relationship failed. $result")
            it.onError(null)
        }
    }
}
